/*
 * Subclass that fills teamsLoader and deeplinkHelper from their singletons on every broadcast,
 * then hands off to the parent's onReceive.
 */
package de.cyreno.android.common.soccer.push.game;

import android.content.Context;
import android.content.Intent;

import de.cyreno.android.common.soccer.data.team.TeamsLoader_;
import de.cyreno.android.common.soccer.util.SoccerDeeplinkHelper_;

@SuppressWarnings("unused")
public final class SoccerGamePushBroadcastReceiver_ extends SoccerGamePushBroadcastReceiver {
	public SoccerGamePushBroadcastReceiver_() {
		super();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Must run first, because the parent's onReceive uses both fields.
		init_(context);
		super.onReceive(context, intent);
	}

	private void init_(Context context) {
		teamsLoader = TeamsLoader_.getInstance_(context);
		deeplinkHelper = SoccerDeeplinkHelper_.getInstance_(context);
	}
}
