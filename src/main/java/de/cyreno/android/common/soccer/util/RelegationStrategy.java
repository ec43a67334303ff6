package de.cyreno.android.common.soccer.util;

import androidx.annotation.NonNull;

import de.cyreno.android.api.models.SoccerCompetitionTeam;

/**
 * Tells which zone of a table a team stands in.
 */
public interface RelegationStrategy {

	/**
	 * Each method asks about one zone of the table for the given team.
	 */
	boolean isTopTeam(@NonNull SoccerCompetitionTeam team);

	boolean isTopRelegationTeam(@NonNull SoccerCompetitionTeam team);

	boolean isBottomTeam(@NonNull SoccerCompetitionTeam team);

	boolean isBottomRelegationTeam(@NonNull SoccerCompetitionTeam team);
}
