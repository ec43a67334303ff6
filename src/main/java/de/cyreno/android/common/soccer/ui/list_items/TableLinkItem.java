/*
 * Builds a list item showing a short slice of a league table, with a button that opens the
 * competition's detail screen. Two static factories pick the rows: createTop4 takes the four
 * best-placed teams and no relegation helper, while createTeamSnapshot takes the leader plus the
 * rows around one team and adds a TeamRelegationHelper built from the whole table. Both factories
 * return null unless the competition type is "league". The nested ViewFactory copies the chosen
 * teams, the helper and the competition into the layout binding, and wires the click that starts
 * the detail activity.
 */
package de.cyreno.android.common.soccer.ui.list_items;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.api.models.SoccerCompetition;
import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.api.models.SoccerTeam;
import de.cyreno.android.common.R;
import de.cyreno.android.common.databinding.SoccerTableLinkBinding;
import de.cyreno.android.common.soccer.competitions.CompetitionDetailActivity_;
import de.cyreno.android.common.soccer.util.TeamRelegationHelper;
import de.cyreno.android.common.ui.recycler_view.BindingViewHolderFactory;
import de.cyreno.android.common.ui.recycler_view.SortedItem;
import de.cyreno.android.common.ui.recycler_view.SortedPositionItem;

import java.util.Collection;
import java.util.List;

import java8.lang.Integers;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class TableLinkItem extends SortedPositionItem<TableLinkItem.ViewFactory> {

	private final SoccerCompetition competition;
	private final Collection<SoccerCompetitionTeam> teams;
	@Nullable
	private final TeamRelegationHelper relegationHelper;

	/**
	 * Returns null for non-league competitions. Otherwise it sorts by position and keeps the four
	 * lowest positions, collected into a set.
	 */
	@Nullable
	public static TableLinkItem createTop4(int position, @NonNull SoccerCompetition competition, @NonNull Collection<SoccerCompetitionTeam> teams) {
		if ("league".equals(competition.getCompetitionType())) {
			return new TableLinkItem(position, competition, StreamSupport.stream(teams)
			                                                             .sorted((left, right) -> Integers.compare(left.getPosition(), right.getPosition()))
			                                                             .limit(4)
			                                                             .collect(Collectors.toSet()),
			                         null);
		} else {
			return null;
		}
	}

	/**
	 * Returns null for non-league competitions. Falls back to createTop4 when the given team has
	 * no row in the table.
	 */
	@Nullable
	public static TableLinkItem createTeamSnapshot(int position,
	                                               @NonNull SoccerTeam team,
	                                               @NonNull SoccerCompetition competition,
	                                               @NonNull Collection<SoccerCompetitionTeam> teams) {
		if (!"league".equals(competition.getCompetitionType())) {
			return null;
		}

		// Finds the team's row by comparing team ids; the first match wins.
		final SoccerCompetitionTeam displayTeam =
				StreamSupport.stream(teams)
				             .filter(current -> current.getTeamId().equals(team.getId()))
				             .findFirst()
				             .orElse(null);

		if (displayTeam == null) {
			return createTop4(position, competition, teams);
		} else {
			// Keeps the leader, the team itself and the rows one place above and below it, in the
			// order of the input collection. For example, a team at position 7 yields positions 1,
			// 6, 7 and 8.
			List<SoccerCompetitionTeam> relevantTeams =
					StreamSupport.stream(teams)
					             .filter(current -> current.getPosition() == 1
					                                || current.equals(displayTeam)
					                                || (current.getPosition() >= displayTeam.getPosition() - 1 &&
					                                    current.getPosition() <= displayTeam.getPosition() + 1))
					             .collect(Collectors.toList());
			// The cut applies when the slice covers more than half the table, using integer
			// division. For example, 4 teams with the team at position 2 keeps 1, 2 and 3; 3 > 2,
			// so the list is cut to at most two rows on either side of the team.
			if (relevantTeams.size() > teams.size() / 2) {
				final int currentTeamPos = relevantTeams.indexOf(displayTeam);
				relevantTeams = relevantTeams.subList(Math.max(0, currentTeamPos - 2), Math.min(relevantTeams.size(), currentTeamPos + 3));
			}

			// The helper gets the full table, not the slice, because its league cutoffs are
			// computed from the total team count.
			return new TableLinkItem(position, competition, relevantTeams, new TeamRelegationHelper(competition, teams));
		}
	}

	public TableLinkItem(int position, @NonNull SoccerCompetition competition, @NonNull Collection<SoccerCompetitionTeam> teams, @Nullable TeamRelegationHelper relegationHelper) {
		super(position);
		this.competition = competition;
		this.teams = teams;
		this.relegationHelper = relegationHelper;
	}

	@Override
	public int getViewType() {
		return R.id.view_type_soccer_table_link_item;
	}

	@Override
	public ViewFactory getViewHolderFactory() {
		// Creates a new factory on every call.
		return new ViewFactory();
	}

	/**
	 * Reports the contents as never equal to another item's.
	 */
	@Override
	public boolean compareContents(@NonNull SortedItem other) {
		return false;
	}

	static class ViewFactory
			extends BindingViewHolderFactory<SoccerTableLinkBinding, TableLinkItem> {

		ViewFactory() {
			super(R.layout.soccer_table_link, TableLinkItem.class,
			      (binder, item) -> {
				      // Resolves the button label from the bound view's context at bind time.
				      binder.setButtonText(binder.getRoot().getContext().getString(R.string.goto_soccer_table));
				      binder.setRelegationStrategy(item.relegationHelper);
				      binder.setCompetition(item.competition);
				      binder.setTeams(item.teams);
				      // Starts the detail activity from the clicked view's context, passing the
				      // item's competition.
				      binder.setOnTableLinkClickListener(view -> CompetitionDetailActivity_.intent(view.getContext())
				                                                                           .competition(item.competition)
				                                                                           .start());
			      });
		}

	}

}
