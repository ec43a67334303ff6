/*
 * Keeps one process-wide SoccerCheckinManager, created on the first getInstance_ call from the
 * application context and then given its context and API client and set up so its preference
 * storage is ready.
 */
package de.cyreno.android.common.soccer.checkin;

import android.content.Context;

import de.cyreno.android.common.api.connector.CFApi_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SoccerCheckinManager_
        extends SoccerCheckinManager {

    private Context context_;
    private static SoccerCheckinManager_ instance_;

    private SoccerCheckinManager_(Context context) {
        context_ = context;
    }

    public static SoccerCheckinManager_ getInstance_(Context context) {
        // Later calls return the first instance whatever context they pass.
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is used so the singleton holds no activity.
            instance_ = new SoccerCheckinManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        }
        return instance_;
    }

    private void init_() {
        context = context_;
        api = CFApi_.getInstance_(context_);
        // setup runs last because it reads the context field assigned just above.
        setup();
    }

}
