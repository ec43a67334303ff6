/*
 * Table screen for one competition. It sets up a vertical RecyclerView with 1 dp spacing and a
 * CompetitionTableAdapter, and each time data is displayed it passes the competition and teams
 * loaded by CompetitionTeamsFragment to the adapter.
 */
package de.cyreno.android.common.soccer.competitions;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.cyreno.android.common.ui.util.DimensionConverter;
import de.cyreno.android.common.ui.util.item_decorators.SpacingDecoration;

public class CompetitionTableFragment extends CompetitionTeamsFragment {
	RecyclerView list;

	private CompetitionTableAdapter adapter;

	@Override
	protected void doInitViews() {
		list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
		list.addItemDecoration(new SpacingDecoration(1, DimensionConverter.dpToPx(1)));

		adapter = new CompetitionTableAdapter();
		list.setAdapter(adapter);
	}

	@Override
	public void clearUi() {
		// This relies on doInitViews having already created the adapter.
		adapter.clearItems();
	}

	@Override
	public void displayData() {
		adapter.setData(competition, teams);
	}

}
