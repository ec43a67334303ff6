/*
 * Keeps one shared EpgSettings for the process and fills in its ActingUser on first use. Every
 * later call returns that same object.
 */
package de.cyreno.android.common.epg.settings;

import android.content.Context;

import de.cyreno.android.common.user.ActingUser_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EpgSettings_ extends EpgSettings {
    private Context context_;
    private static EpgSettings_ instance_;

    private EpgSettings_(Context context) {
        context_ = context;
    }

    /**
     * Only the first call builds the instance. The context passed on any later call is ignored.
     */
    public static EpgSettings_ getInstance_(Context context) {
        if (instance_ == null) {
            // Sets the current view-change notifier aside while building, then puts it back, so
            // the caller's notifier is left as it was.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Holds the application context, so the stored instance keeps no single activity
            // alive.
            instance_ = new EpgSettings_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        actingUser = ActingUser_.getInstance_(context_);
    }
}
