/*
 * Holds one GamesUpdater per process, built lazily on the first getInstance_ call with the
 * application context rather than the caller's. init_ sets gamesLoader and api before init,
 * because the updater built there uses both. The current OnViewChangedNotifier is cleared during
 * construction and restored afterwards.
 */
package de.cyreno.android.common.soccer.data.updater;

import android.content.Context;

import de.cyreno.android.common.api.connector.CFApi_;
import de.cyreno.android.common.soccer.data.game.GamesLoader_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GamesUpdater_
        extends GamesUpdater {

    private Context context_;
    private static GamesUpdater_ instance_;

    private GamesUpdater_(Context context) {
        context_ = context;
    }

    public static GamesUpdater_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new GamesUpdater_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        }
        return instance_;
    }

    private void init_() {
        gamesLoader = GamesLoader_.getInstance_(context_);
        api = CFApi_.getInstance_(context_);
        init();
    }

}
