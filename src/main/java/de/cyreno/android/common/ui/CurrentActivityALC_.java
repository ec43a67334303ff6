/*
 * Hands out one lazily created, shared CurrentActivityALC, so every caller queues dialogs and
 * reads the running state on the same object. The context argument is only used to reach the
 * application context, and the constructor then discards it.
 */
package de.cyreno.android.common.ui;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CurrentActivityALC_ extends CurrentActivityALC {

    private CurrentActivityALC_(Context context) {
    }

    public static CurrentActivityALC_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new CurrentActivityALC_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
    }

    private static CurrentActivityALC_ instance_;
}
