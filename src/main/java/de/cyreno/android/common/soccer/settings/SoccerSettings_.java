/*
 * Creates one shared SoccerSettings instance on first request and returns it on every later call.
 * The instance keeps the application context and gets its acting user from that context once.
 */
package de.cyreno.android.common.soccer.settings;

import android.content.Context;

import de.cyreno.android.common.user.ActingUser_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SoccerSettings_
    extends SoccerSettings
{

    private static SoccerSettings_ instance_;

    private Context context_;

    private SoccerSettings_(Context context) {
        context_ = context;
    }

    public static SoccerSettings_ getInstance_(Context context) {
        if (instance_ == null) {
            // The notifier is set to null during creation, so that no view listener is registered
            // on a screen's notifier by accident; the previous notifier is restored afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Only the application context is kept, so the shared instance holds no reference to
            // the calling activity.
            instance_ = new SoccerSettings_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        actingUser = ActingUser_.getInstance_(context_);
    }

}
