/*
 * Reminder entry for a subscribed soccer game, holding the game and both teams. Its time is the
 * game's start time, and it stays valid for three hours after that.
 */
package de.cyreno.android.common.soccer.push.game;

import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.reminder.CommonReminder;

public class SoccerGamePushReminder implements CommonReminder {

	private final SoccerGame game;
	private final SoccerCompetitionTeam teamA;
	private final SoccerCompetitionTeam teamB;

	public SoccerGamePushReminder(SoccerGame game, SoccerCompetitionTeam teamA, SoccerCompetitionTeam teamB) {
		this.game = game;
		this.teamA = teamA;
		this.teamB = teamB;
	}

	@Override
	public int getReminderId() {
		// Hashes the class's toString plus the game id, for example "class
		// de.cyreno.android.common.soccer.push.game.SoccerGamePushReminder:42", so one game always
		// maps to one id.
		return (SoccerGamePushReminder.class + ":" + game.getId()).hashCode();
	}

	@Override
	public long getReminderTime() {
		return game.getStarttime().getMillis();
	}

	@Override
	public int getReminderValidity() {
		// 10,800,000 ms, which is within int range.
		return 1000 * 60 * 60 * 3; // 3 hours
	}

	public SoccerGame getGame() {
		return game;
	}

	public SoccerCompetitionTeam getTeamA() {
		return teamA;
	}

	public SoccerCompetitionTeam getTeamB() {
		return teamB;
	}
}
