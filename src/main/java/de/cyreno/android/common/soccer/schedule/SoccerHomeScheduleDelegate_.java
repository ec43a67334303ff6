/*
 * Builds a SoccerHomeScheduleDelegate from a context by creating each loader, the updater and the
 * settings it uses. It also makes sure the base onGamesUpdated runs on the main thread. The
 * constructor stores the context before init_, because init_ passes it to every getInstance_ call.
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
import de.cyreno.android.common.soccer.settings.SoccerSettings_;

import java.util.Collection;

import org.androidannotations.api.UiThreadExecutor;

/**
 * A new instance per call, so each screen owns its delegate and loaders.
 */
public final class SoccerHomeScheduleDelegate_
    extends SoccerHomeScheduleDelegate
{

    private Context context_;

    private SoccerHomeScheduleDelegate_(Context context) {
        context_ = context;
        init_();
    }

    public static SoccerHomeScheduleDelegate_ getInstance_(Context context) {
        return new SoccerHomeScheduleDelegate_(context);
    }

    private void init_() {
        dataLoader = GameStreamDataLoader_.getInstance_(context_);
        competitionsLoader = CompetitionsLoader_.getInstance_(context_);
        broadcastsLoader = BroadcastsLoader_.getInstance_(context_);
        channelsLoader = ChannelsLoader_.getInstance_(context_);
        gamesUpdater = GamesUpdater_.getInstance_(context_);
        soccerSettings = SoccerSettings_.getInstance_(context_);
        // Also fills the base class's own context field, so the base class has it after
        // construction.
        context = context_;
    }

    @Override
    protected void onGamesUpdated(final Collection<SoccerGame> games) {
        // On the main thread the update runs at once. From any other thread it is posted with no
        // delay, so it runs later and the caller returns before the list changes.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onGamesUpdated(games);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SoccerHomeScheduleDelegate_.super.onGamesUpdated(games);
                }
            }, 0L);
        }
    }

}
