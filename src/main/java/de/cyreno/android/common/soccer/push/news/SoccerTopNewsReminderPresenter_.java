/*
 * Builds the top news reminder presenter for a context and fills its PushSubscriptionManager from
 * PushSubscriptionManager_ for that same context.
 */
package de.cyreno.android.common.soccer.push.news;

import android.content.Context;

import de.cyreno.android.common.push.PushSubscriptionManager_;

public final class SoccerTopNewsReminderPresenter_ extends SoccerTopNewsReminderPresenter {


    private SoccerTopNewsReminderPresenter_(Context context) {
        super();
        context_ = context;
        init_();
    }

    public static SoccerTopNewsReminderPresenter_ getInstance_(Context context) {
        // Each call makes a new presenter rather than reusing one.
        return new SoccerTopNewsReminderPresenter_(context);
    }

    private Context context_;

    private void init_() {
        pushSubscriptionManager = PushSubscriptionManager_.getInstance_(context_);
    }
}
