/*
 * Builds the table link row for the group a team plays in within a competition. It finds the
 * team's competition entry by team id, takes every entry with the same group, sorts them by table
 * position and passes them with a relegation helper to a TableLinkItem. It returns null when there
 * is no such group.
 */
package de.cyreno.android.common.soccer.ui.list_items;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.api.models.SoccerCompetition;
import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.api.models.SoccerTeam;
import de.cyreno.android.common.soccer.util.TeamRelegationHelper;
import de.cyreno.android.common.ui.recycler_view.SortedPositionItem;

import java.util.List;
import java.util.Collection;

import java8.lang.Integers;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

/**
 * The table of the group a team plays in, as a link to the competition.
 */
public final class GroupLinkItem {

	/**
	 * Only the static factory is used; the class has no instances.
	 */
	private GroupLinkItem() {
	}

	@Nullable
	public static SortedPositionItem createForTeam(int position,
	                                               @NonNull SoccerTeam team,
	                                               @NonNull SoccerCompetition competition,
	                                               @NonNull Collection<SoccerCompetitionTeam> teams) {
		// The first entry with a matching team id wins; later duplicates are ignored.
		final SoccerCompetitionTeam displayTeam = StreamSupport.stream(teams)
		                                                       .filter(current -> current.getTeamId().equals(team.getId()))
		                                                       .findFirst()
		                                                       .orElse(null);
		// null when the team is not in this competition or its entry has no group, so no row is
		// added.
		if (displayTeam == null || TextUtils.isEmpty(displayTeam.getGroup())) {
			return null;
		}

		// Example: group "A" entries at positions 3, 1 and 2 come out ordered 1, 2, 3.
		final List<SoccerCompetitionTeam> groupTeams =
				StreamSupport.stream(teams)
				             .filter(current -> displayTeam.getGroup().equals(current.getGroup()))
				             .sorted((left, right) -> Integers.compare(left.getPosition(), right.getPosition()))
				             .collect(Collectors.toList());
		// The relegation helper sees only this group's teams, not the whole competition.
		return new TableLinkItem(position, competition, groupTeams, new TeamRelegationHelper(competition, groupTeams));
	}
}
