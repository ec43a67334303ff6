/*
 * Maps a SoccerGame to its class, to its id as a decimal string, and to the fixed type
 * "football_game" shared by every game.
 */
package de.cyreno.android.common.soccer.push.game;

import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.push.PushTargetAdapter;

public class SoccerGamePushTargetAdapter implements PushTargetAdapter<SoccerGame> {
	@Override
	public Class<SoccerGame> getTargetClass() {
		return SoccerGame.class;
	}

	@Override
	public String getTargetId(SoccerGame target) {
		return String.valueOf(target.getId());
	}

	@Override
	public String getTargetType(SoccerGame target) {
		return "football_game";
	}
}
