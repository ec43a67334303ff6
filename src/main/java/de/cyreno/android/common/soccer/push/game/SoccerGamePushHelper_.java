/*
 * Creates a new helper on every getInstance_ call, so each caller holds its own game and
 * subscription flags. The constructor wires the subscription manager and context.
 */
package de.cyreno.android.common.soccer.push.game;

import android.content.Context;

import de.cyreno.android.common.push.PushSubscriptionManager_;

public final class SoccerGamePushHelper_ extends SoccerGamePushHelper {
	private Context context_;

	private SoccerGamePushHelper_(Context context) {
		context_ = context;
		init_();
	}

	public static SoccerGamePushHelper_ getInstance_(Context context) {
		return new SoccerGamePushHelper_(context);
	}

	private void init_() {
		subscriptionManager = PushSubscriptionManager_.getInstance_(context_);
		context = context_;
	}
}
