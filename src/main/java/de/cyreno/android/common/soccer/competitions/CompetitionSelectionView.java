package de.cyreno.android.common.soccer.competitions;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.cyreno.android.api.models.SoccerCompetition;

import java.util.Map;
import java.util.Set;

/**
 * The list of competitions with a checkbox each; the binding feeds it the competitions.
 */
public class CompetitionSelectionView extends RecyclerView {

	private final CompetitionSelectionAdapter adapter = new CompetitionSelectionAdapter();

	/**
	 * The only constructor, so the view has to be inflated from a layout.
	 */
	public CompetitionSelectionView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		// Shows the competitions as a vertical list.
		setLayoutManager(new LinearLayoutManager(context));
		setAdapter(adapter);
	}

	/**
	 * Competitions mapped to true start ticked.
	 */
	public void setCompetitions(Map<SoccerCompetition, Boolean> competitions) {
		adapter.setCompetitions(competitions);
	}

	/**
	 * The ids of the ticked competitions.
	 */
	public Set<Integer> getSelection() {
		return adapter.getSelection();
	}
}
