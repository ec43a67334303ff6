package de.cyreno.android.common.soccer.checkin;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.api.connector.CFApi;

import java8.util.concurrent.CompletableFuture;

/**
 * The user's check-in (fan vote) per game: the server counts the votes, this device remembers
 * its own. A team id stands for that team, 0 for undecided (neutral), -1 for no check-in.
 */
public class SoccerCheckinManager {

	Context context;
	CFApi api;

	private SharedPreferences checkinStorage;

	void setup() {
		// Keyed by game id as a string, holding the chosen team id.
		checkinStorage = context.getSharedPreferences("soccer_checkins", Context.MODE_PRIVATE);
	}

	@NonNull
	public CompletableFuture<Integer> getCheckinTeam(@NonNull SoccerGame game) {
		// -1 when this device never checked in for the game.
		return CompletableFuture.completedFuture(checkinStorage.getInt(String.valueOf(game.getId()), -1));
	}

	/**
	 * Sends the vote and, once the server took it, remembers it and reloads the game.
	 *
	 * @return the game with the new vote counts
	 */
	@NonNull
	public CompletableFuture<SoccerGame> checkin(@NonNull SoccerGame game, int teamId) {
		final String gameId = String.valueOf(game.getId());
		// Team id 0 sends a check-in without a team, which records a neutral vote.
		return (teamId == 0 ? api.methods().createCheckin(gameId) : api.methods().createCheckin(gameId, teamId))
				.thenCompose(result -> {
					// Reached only after the server accepted the vote. On failure nothing is
					// stored and the returned future fails.
					checkinStorage.edit().putInt(gameId, teamId).apply();
					return api.methods().getSoccerGame(gameId);
				});
	}
}
