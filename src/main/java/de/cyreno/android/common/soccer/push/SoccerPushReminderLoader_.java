/*
 * Creates a SoccerPushReminderLoader and fills in its subscription manager, game loader and team
 * loader from their getInstance_ factories, using the given context.
 */
package de.cyreno.android.common.soccer.push;

import android.content.Context;

import de.cyreno.android.common.push.PushSubscriptionManager_;
import de.cyreno.android.common.soccer.data.game.GamesLoader_;
import de.cyreno.android.common.soccer.data.team.TeamsLoader_;

public final class SoccerPushReminderLoader_
    extends SoccerPushReminderLoader
{

    private Context context_;

    private SoccerPushReminderLoader_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Builds a new loader on every call, with no cached instance.
     */
    public static SoccerPushReminderLoader_ getInstance_(Context context) {
        return new SoccerPushReminderLoader_(context);
    }

    private void init_() {
        pushSubscriptionManager = PushSubscriptionManager_.getInstance_(context_);
        gamesLoader = GamesLoader_.getInstance_(context_);
        teamsLoader = TeamsLoader_.getInstance_(context_);
    }

}
