/*
 * Holds a single TeamsUpdater per process, created lazily on the first getInstance_ call and bound
 * to the application context. init_ assigns teamsLoader and api before init, since the updater
 * built there uses both. The OnViewChangedNotifier in place is set to null while constructing and
 * put back afterwards.
 */
package de.cyreno.android.common.soccer.data.updater;

import android.content.Context;

import de.cyreno.android.common.api.connector.CFApi_;
import de.cyreno.android.common.soccer.data.team.TeamsLoader_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TeamsUpdater_
        extends TeamsUpdater {

    private Context context_;
    private static TeamsUpdater_ instance_;

    private TeamsUpdater_(Context context) {
        context_ = context;
    }

    public static TeamsUpdater_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new TeamsUpdater_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        }
        return instance_;
    }

    private void init_() {
        teamsLoader = TeamsLoader_.getInstance_(context_);
        api = CFApi_.getInstance_(context_);
        init();
    }

}
