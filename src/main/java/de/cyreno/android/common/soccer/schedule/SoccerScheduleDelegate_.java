/*
 * Creates plain schedule delegates for a context, filling the loaders and the games updater from
 * that context, and routes every game update to the base handling on the main thread.
 */
package de.cyreno.android.common.soccer.schedule;

import android.content.Context;
import android.os.Looper;

import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.epg.data.BroadcastsLoader_;
import de.cyreno.android.common.epg.data.ChannelsLoader_;
import de.cyreno.android.common.soccer.data.GameStreamDataLoader_;
import de.cyreno.android.common.soccer.data.competition.CompetitionsLoader_;
import de.cyreno.android.common.soccer.data.updater.GamesUpdater_;

import java.util.Collection;

import org.androidannotations.api.UiThreadExecutor;

public final class SoccerScheduleDelegate_
    extends SoccerScheduleDelegate
{

    private Context context_;

    private SoccerScheduleDelegate_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Returns a new delegate on every call, so each caller gets its own instance.
     */
    public static SoccerScheduleDelegate_ getInstance_(Context context) {
        return new SoccerScheduleDelegate_(context);
    }

    private void init_() {
        dataLoader = GameStreamDataLoader_.getInstance_(context_);
        competitionsLoader = CompetitionsLoader_.getInstance_(context_);
        broadcastsLoader = BroadcastsLoader_.getInstance_(context_);
        channelsLoader = ChannelsLoader_.getInstance_(context_);
        gamesUpdater = GamesUpdater_.getInstance_(context_);
        context = context = context_;
    }

    @Override
    protected void onGamesUpdated(final Collection<SoccerGame> games) {
        // On the main thread the update is handled directly. From another thread it is posted to
        // the UI thread with zero delay and runs after this method has returned.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onGamesUpdated(games);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SoccerScheduleDelegate_.super.onGamesUpdated(games);
                }
            }, 0L);
        }
    }

}
