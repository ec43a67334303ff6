/*
 * Lazily creates one shared GamesLoader bound to the application context. It injects the shared
 * CFApi instance and then calls init, so the store chain exists before the first caller receives
 * the instance.
 */
package de.cyreno.android.common.soccer.data.game;

import android.content.Context;

import de.cyreno.android.common.api.connector.CFApi_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GamesLoader_
    extends GamesLoader
{

    private static GamesLoader_ instance_;

    private Context context_;

    private GamesLoader_(Context context) {
        context_ = context;
    }

    public static GamesLoader_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new GamesLoader_(context.getApplicationContext());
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
