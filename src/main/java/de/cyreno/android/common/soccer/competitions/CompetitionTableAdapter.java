/*
 * Builds a league table: one header row followed by one row per SoccerCompetitionTeam. setData
 * creates a TeamRelegationHelper for the competition, clears the items and adds the header and
 * team items. The sorted base adapter orders items by compareTo, which puts the header first and
 * the teams by position. Each item gives a view type and a factory, and the team view holder binds
 * the team and its relegation flags from the shared helper.
 */
package de.cyreno.android.common.soccer.competitions;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import de.cyreno.android.api.models.SoccerCompetition;
import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.api.models.SoccerTeam;
import de.cyreno.android.common.R;
import de.cyreno.android.common.databinding.SoccerCompetitionTableHeaderBinding;
import de.cyreno.android.common.databinding.SoccerCompetitionTableItemBinding;
import de.cyreno.android.common.soccer.team.SoccerTeamDetailActivity_;
import de.cyreno.android.common.soccer.util.TeamRelegationHelper;
import de.cyreno.android.common.ui.recycler_view.BindingBaseViewHolder;
import de.cyreno.android.common.ui.recycler_view.RecyclerViewItem;
import de.cyreno.android.common.ui.recycler_view.SortedItem;
import de.cyreno.android.common.ui.recycler_view.SortedRecyclerViewAdapter;
import de.cyreno.android.common.ui.recycler_view.ViewHolderFactory;

import java.util.Collection;

import java8.lang.Integers;
import java8.util.Objects;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

class CompetitionTableAdapter extends SortedRecyclerViewAdapter<SortedItem> {
	private TeamRelegationHelper relegationHelper;

	void setData(@NonNull SoccerCompetition competition, @NonNull Collection<SoccerCompetitionTeam> teamList) {
		// The helper must exist before rows are added, because TeamItemViewHolder reads it on
		// every bind.
		this.relegationHelper = new TeamRelegationHelper(competition, teamList);

		clearItems();
		addItem(new HeaderItem());
		addItems(StreamSupport.stream(teamList)
				.map(TeamItem::new)
				.collect(Collectors.toList()));
	}

	@Override
	protected Class<SortedItem> getItemBaseClass() {
		return SortedItem.class;
	}

	/**
	 * Single table header row that always sorts first and never reports a content change.
	 */
	private class HeaderItem implements SortedItem<HeaderViewHolderFactory> {
		@Override
		public boolean compareContents(@NonNull SortedItem other) {
			// there is only one header item, so return true :)
			return true;
		}

		@Override
		public long getItemId() {
			return 0;
		}

		/**
		 * Returning -1 against any item keeps the header ahead of every team; TeamItem.compareTo
		 * returns 1 for the reverse comparison, so both directions agree.
		 */
		@Override
		public int compareTo(@NonNull SortedItem other) {
			// this item should be always the first in list
			return -1;
		}

		@Override
		public int getViewType() {
			return R.id.view_type_soccer_table_header;
		}

		@Override
		public HeaderViewHolderFactory getViewHolderFactory() {
			return new HeaderViewHolderFactory();
		}
	}

	private class HeaderViewHolderFactory implements ViewHolderFactory<HeaderViewHolder> {
		@Override
		public HeaderViewHolder createViewHolder(ViewGroup parent) {
			return new HeaderViewHolder(parent);
		}
	}

	private class HeaderViewHolder extends BindingBaseViewHolder<SoccerCompetitionTableHeaderBinding> {
		HeaderViewHolder(ViewGroup parent) {
			super(parent, R.layout.soccer_competition_table_header);
		}

		@Override
		protected void applyBinding(SoccerCompetitionTableHeaderBinding binding, RecyclerViewItem item) {
			// The header always shows indicator columns, matching the team rows, which also set
			// this flag.
			binding.setShowIndicators(true);
		}
	}

	/**
	 * Row item wrapping one SoccerCompetitionTeam; its position drives the ordering and four
	 * statistics decide whether the row's content changed.
	 */
	private class TeamItem implements SortedItem<TeamItemViewHolderFactory> {
		private final SoccerCompetitionTeam team;

		TeamItem(SoccerCompetitionTeam team) {
			this.team = team;
		}

		@Override
		public boolean compareContents(@NonNull SortedItem other) {
			// Only points, games played, goals got and goals shot are compared. Changes to other
			// fields, such as position, are not treated as content changes here.
			return other instanceof TeamItem && Objects.equals(team.getPoints(), ((TeamItem) other).team.getPoints())
					&& Objects.equals(team.getGamesPlayed(), ((TeamItem) other).team.getGamesPlayed())
					&& Objects.equals(team.getGoalsGot(), ((TeamItem) other).team.getGoalsGot())
					&& Objects.equals(team.getGoalsShot(), ((TeamItem) other).team.getGoalsShot());
		}

		@Override
		public long getItemId() {
			// The team id's hashCode becomes the long item id.
			return team.getId().hashCode();
		}

		@Override
		public int compareTo(@NonNull SortedItem other) {
			if (other instanceof TeamItem) {
				// Example: positions 3 and 5 compare negative, so the position 3 row is placed
				// first.
				return Integers.compare(team.getPosition(), ((TeamItem) other).team.getPosition());
			} else {
				return 1;
			}
		}

		@Override
		public int getViewType() {
			return R.id.view_type_soccer_table_item;
		}

		@Override
		public TeamItemViewHolderFactory getViewHolderFactory() {
			return new TeamItemViewHolderFactory();
		}
	}

	private class TeamItemViewHolderFactory implements ViewHolderFactory<TeamItemViewHolder> {
		@Override
		public TeamItemViewHolder createViewHolder(ViewGroup parent) {
			return new TeamItemViewHolder(parent);
		}
	}

	private class TeamItemViewHolder extends BindingBaseViewHolder<SoccerCompetitionTableItemBinding> {
		TeamItemViewHolder(ViewGroup parent) {
			super(parent, R.layout.soccer_competition_table_item);
		}

		@Override
		protected void applyBinding(SoccerCompetitionTableItemBinding binding, RecyclerViewItem item) {
			// The cast relies on this holder only being created through TeamItem's factory.
			final SoccerCompetitionTeam team = ((TeamItem) item).team;

			binding.setTeam(team);
			// The four flags come from the helper built in the latest setData call, so they
			// reflect that competition and team list.
			binding.setIsTopTeam(relegationHelper.isTopTeam(team));
			binding.setIsTopRelegationTeam(relegationHelper.isTopRelegationTeam(team));
			binding.setIsBottomTeam(relegationHelper.isBottomTeam(team));
			binding.setIsBottomRelegationTeam(relegationHelper.isBottomRelegationTeam(team));
			binding.setShowIndicators(true);
			// A click opens the team detail screen with a SoccerTeam built from this row's team.
			binding.getRoot().setOnClickListener(
					v -> SoccerTeamDetailActivity_.intent(v.getContext())
							.team(new SoccerTeam(team))
							.start()
			);
		}
	}
}
