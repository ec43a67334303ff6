/*
 * Builds SoccerTeamPushReminderPresenter objects with the given Context and a
 * PushSubscriptionManager obtained for it. getInstance_ creates a new presenter on every call, so
 * callers never share one.
 */
package de.cyreno.android.common.soccer.push.team;

import android.content.Context;

import de.cyreno.android.common.push.PushSubscriptionManager_;

public final class SoccerTeamPushReminderPresenter_ extends SoccerTeamPushReminderPresenter {

    private Context context_;

    private SoccerTeamPushReminderPresenter_(Context context) {
        context_ = context;
        init_();
    }

    public static SoccerTeamPushReminderPresenter_ getInstance_(Context context) {
        return new SoccerTeamPushReminderPresenter_(context);
    }

    private void init_() {
        pushSubscriptionManager = PushSubscriptionManager_.getInstance_(context_);
        context = context_;
    }
}
