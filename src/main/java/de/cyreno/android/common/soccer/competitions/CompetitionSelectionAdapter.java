/*
 * Shows soccer competitions ordered by position, each with a selected flag. setCompetitions
 * replaces both the list and a selection map keyed by competition id. Each row's toggle writes
 * into that map, and a long click applies a single-selection rule across all rows. getSelection
 * reads the map back as the set of ids currently marked true.
 */
package de.cyreno.android.common.soccer.competitions;

import android.util.SparseBooleanArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.cyreno.android.api.models.SoccerCompetition;
import de.cyreno.android.common.R;
import de.cyreno.android.common.databinding.SoccerCompetitionFilterItemBinding;
import de.cyreno.android.common.ui.util.view_holder.BoundViewHolder;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import java8.lang.Integers;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class CompetitionSelectionAdapter extends RecyclerView.Adapter<BoundViewHolder<ViewDataBinding>> {
	CompetitionSelectionAdapter() {
		// Item ids come from competition ids in getItemId, so rows keep their identity across
		// notifyDataSetChanged.
		setHasStableIds(true);
	}

	private List<SoccerCompetition> competitions = Collections.emptyList();
	private SparseBooleanArray selection = new SparseBooleanArray();

	public void setCompetitions(Map<SoccerCompetition, Boolean> items) {
		// Only the map keys become the list, sorted ascending by getPosition; the Boolean values
		// feed the selection below.
		this.competitions = StreamSupport.stream(items.keySet())
				.sorted((c1, c2) -> Integers.compare(c1.getPosition(), c2.getPosition()))
				.collect(Collectors.toList());

		// A fresh array replaces the old one, so any id not mapped to true in items starts
		// unselected.
		this.selection = new SparseBooleanArray(competitions.size());
		StreamSupport.stream(items.entrySet())
				.filter(Map.Entry::getValue)
				.map(e -> e.getKey().getId())
				.forEach(id -> selection.put(id, true));

		notifyDataSetChanged();
	}

	public Set<Integer> getSelection() {
		Set<Integer> result = new HashSet<>();

		// Entries stored as false by a toggle stay in the array, so only true values are
		// collected.
		for (int i = 0; i < selection.size(); ++i) {
			if (selection.valueAt(i)) {
				result.add(selection.keyAt(i));
			}
		}

		return result;
	}

	private boolean onSingleSelection(SoccerCompetition competition) {
		// select is true only when the pressed competition is selected and no other is. Example: A
		// selected alone, long press on A gives select true, so every competition becomes
		// selected; in every other case only the pressed one ends up selected. With a single
		// competition the filtered stream is empty, orElse(true) makes select false, and that one
		// stays selected.
		boolean select = selection.get(competition.getId(), false) && !StreamSupport.stream(competitions)
				.filter(c -> !c.equals(competition))
				.map(c -> selection.get(c.getId(), false))
				.reduce((s1, s2) -> s1 || s2)
				.orElse(true);
		StreamSupport.stream(competitions)
				.forEach(c -> selection.put(c.getId(), select || c.equals(competition)));
		notifyDataSetChanged();
		return true;
	}

	@Override
	public long getItemId(int position) {
		return competitions.get(position).getId();
	}

	@NonNull
	@Override
	public BoundViewHolder<ViewDataBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new BoundViewHolder<>(parent, R.layout.soccer_competition_filter_item);
	}

	@Override
	public void onBindViewHolder(@NonNull BoundViewHolder<ViewDataBinding> holder, int position) {
		final SoccerCompetition competition = competitions.get(position);
		boolean isSelected = selection.get(competition.getId(), false);

		SoccerCompetitionFilterItemBinding binding = (SoccerCompetitionFilterItemBinding) holder.getBinding();
		binding.setCompetition(competition);
		binding.setSelected(isSelected);
		binding.setOnSelectionListener(s -> {
			// Only this row's binding is refreshed here; the adapter is not notified.
			selection.put(competition.getId(), s);
			binding.setSelected(s);
		});
		binding.setOnLongClickListener(this::onSingleSelection);
	}

	@Override
	public int getItemCount() {
		return competitions.size();
	}
}
