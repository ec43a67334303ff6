/*
 * Classifies a team's table position into top, top-relegation, bottom and bottom-relegation zones.
 * The constructor chooses a strategy once from the competition type, and each public method
 * forwards to it. League competitions use four position cutoffs, group cups use only a top and a
 * bottom cutoff, and any other type answers false everywhere.
 */
package de.cyreno.android.common.soccer.util;

import androidx.annotation.NonNull;

import de.cyreno.android.api.models.SoccerCompetition;
import de.cyreno.android.api.models.SoccerCompetitionTeam;

import java.util.Collection;

public class TeamRelegationHelper implements RelegationStrategy {

	private final RelegationStrategy delegate;

	public TeamRelegationHelper(@NonNull SoccerCompetition competition, @NonNull Collection<SoccerCompetitionTeam> teams) {
		switch (competition.getCompetitionType()) {
			case "league":
				delegate = new LeagueStrategy(competition, teams);
				break;
			case "group_cup":
				delegate = new GroupCupStrategy(competition, teams);
				break;
			default:
				delegate = new FallbackStrategy();
				break;
		}
	}

	@Override
	public boolean isTopTeam(@NonNull SoccerCompetitionTeam team) {
		return delegate.isTopTeam(team);
	}

	@Override
	public boolean isTopRelegationTeam(@NonNull SoccerCompetitionTeam team) {
		return delegate.isTopRelegationTeam(team);
	}

	@Override
	public boolean isBottomTeam(@NonNull SoccerCompetitionTeam team) {
		return delegate.isBottomTeam(team);
	}

	@Override
	public boolean isBottomRelegationTeam(@NonNull SoccerCompetitionTeam team) {
		return delegate.isBottomRelegationTeam(team);
	}

	private static class LeagueStrategy implements RelegationStrategy {

		private final int topTeamCutoff;
		private final int topRelegationTeamCutoff;
		private final int bottomTeamCutoff;
		private final int bottomRelegationTeamCutoff;

		/**
		 * Cutoffs depend on the size of teams, so the full table must be passed. Example: 18 teams
		 * with counts of 4, 2, 2 and 1 give cutoffs 4, 6, 17 and 16.
		 */
		LeagueStrategy(@NonNull SoccerCompetition competition, @NonNull Collection<SoccerCompetitionTeam> teams) {
			final int numberOfTeams = teams.size();
			this.topTeamCutoff = competition.getTopTeamCount();
			this.topRelegationTeamCutoff = topTeamCutoff + competition.getTopTeamRelegationCount();
			this.bottomTeamCutoff = numberOfTeams - competition.getBottomTeamCount() + 1;
			this.bottomRelegationTeamCutoff = bottomTeamCutoff - competition.getBottomTeamRelegationCount();
		}

		@Override
		public boolean isTopTeam(@NonNull SoccerCompetitionTeam team) {
			// The top zone includes the top-relegation places, so positions 1 to 6 in the example.
			return team.getPosition() <= topRelegationTeamCutoff;
		}

		@Override
		public boolean isTopRelegationTeam(@NonNull SoccerCompetitionTeam team) {
			// With the example numbers, this covers only positions 5 and 6.
			return team.getPosition() > topTeamCutoff && team.getPosition() <= topRelegationTeamCutoff;
		}

		@Override
		public boolean isBottomTeam(@NonNull SoccerCompetitionTeam team) {
			// The bottom zone includes the bottom-relegation places, so positions 16 to 18 in the
			// example.
			return team.getPosition() >= bottomRelegationTeamCutoff;
		}

		@Override
		public boolean isBottomRelegationTeam(@NonNull SoccerCompetitionTeam team) {
			// With the example numbers, this covers only position 16.
			return team.getPosition() >= bottomRelegationTeamCutoff && team.getPosition() < bottomTeamCutoff;
		}
	}

	private static class GroupCupStrategy implements RelegationStrategy {

		private final int topTeamCutoff;
		private final int bottomTeamCutoff;


		/**
		 * Example: 4 teams with a top count of 2 and a bottom count of 1 mark positions 1 and 2 as
		 * top and position 4 as bottom.
		 */
		GroupCupStrategy(@NonNull SoccerCompetition competition, @NonNull Collection<SoccerCompetitionTeam> teams) {
			final int numberOfTeams = teams.size();
			this.topTeamCutoff = competition.getTopTeamCount();
			this.bottomTeamCutoff = numberOfTeams - competition.getBottomTeamCount() + 1;
		}

		@Override
		public boolean isTopTeam(@NonNull SoccerCompetitionTeam team) {
			return team.getPosition() <= topTeamCutoff;
		}

		/**
		 * Group cups have no relegation places, so both relegation checks always answer false.
		 */
		@Override
		public boolean isTopRelegationTeam(@NonNull SoccerCompetitionTeam team) {
			return false;
		}

		@Override
		public boolean isBottomTeam(@NonNull SoccerCompetitionTeam team) {
			return team.getPosition() >= bottomTeamCutoff;
		}

		@Override
		public boolean isBottomRelegationTeam(@NonNull SoccerCompetitionTeam team) {
			return false;
		}

	}

	/**
	 * Used for any other competition type, so no row is highlighted.
	 */
	private static class FallbackStrategy implements RelegationStrategy {

		@Override
		public boolean isTopTeam(@NonNull SoccerCompetitionTeam team) {
			return false;
		}

		@Override
		public boolean isTopRelegationTeam(@NonNull SoccerCompetitionTeam team) {
			return false;
		}

		@Override
		public boolean isBottomTeam(@NonNull SoccerCompetitionTeam team) {
			return false;
		}

		@Override
		public boolean isBottomRelegationTeam(@NonNull SoccerCompetitionTeam team) {
			return false;
		}

	}


}
