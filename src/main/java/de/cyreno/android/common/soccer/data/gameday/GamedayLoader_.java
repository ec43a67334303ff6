/*
 * Lazily creates one shared GamedayLoader bound to the application context. It injects the shared
 * CFApi instance and then calls init, so the store chain exists before the instance is returned.
 */
package de.cyreno.android.common.soccer.data.gameday;

import android.content.Context;

import de.cyreno.android.common.api.connector.CFApi_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GamedayLoader_
        extends GamedayLoader {

    private static GamedayLoader_ instance_;

    private Context context_;

    private GamedayLoader_(Context context) {
        context_ = context;
    }

    public static GamedayLoader_ getInstance_(Context context) {
        if (instance_ == null) {
            // The notifier is cleared during construction and the previous one is put back
            // afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new GamedayLoader_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        api = CFApi_.getInstance_(context_);
        init();
    }

}
