/*
 * Builds a new presenter on each getInstance_ call and wires the subscription manager, EPG utils,
 * deep link helper and context from the given context. Activities started by item taps use that
 * same context.
 */
package de.cyreno.android.common.soccer.push.game;

import android.content.Context;

import de.cyreno.android.common.epg.ui.EpgUtils_;
import de.cyreno.android.common.push.PushSubscriptionManager_;
import de.cyreno.android.common.soccer.util.SoccerDeeplinkHelper_;

public final class SoccerGamePushReminderPresenter_ extends SoccerGamePushReminderPresenter {
	private Context context_;

	private SoccerGamePushReminderPresenter_(Context context) {
		context_ = context;
		init_();
	}

	public static SoccerGamePushReminderPresenter_ getInstance_(Context context) {
		return new SoccerGamePushReminderPresenter_(context);
	}

	private void init_() {
		pushSubscriptionManager = PushSubscriptionManager_.getInstance_(context_);
		epgUtils = EpgUtils_.getInstance_(context_);
		deeplinkHelper = SoccerDeeplinkHelper_.getInstance_(context_);
		context = context_;
	}
}
