/*
 * Creates live TV schedule delegates for a context, filling the loaders and the games updater from
 * that same context. It also makes sure that the base handling of game updates always runs on the
 * main thread.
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

public final class SoccerLiveTvScheduleDelegate_
    extends SoccerLiveTvScheduleDelegate
{

    private Context context_;

    private SoccerLiveTvScheduleDelegate_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Nothing is cached: every call builds a new delegate for the given context.
     */
    public static SoccerLiveTvScheduleDelegate_ getInstance_(Context context) {
        return new SoccerLiveTvScheduleDelegate_(context);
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
        // On the main thread the update is handled at once. From any other thread it is posted to
        // the UI thread with zero delay, so it runs only after this method has returned.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onGamesUpdated(games);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SoccerLiveTvScheduleDelegate_.super.onGamesUpdated(games);
                }
            }, 0L);
        }
    }

}
