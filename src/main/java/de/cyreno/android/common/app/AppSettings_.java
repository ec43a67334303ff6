/*
 * Keeps a single AppSettings per process, bound to the application context and given the shared
 * CFApi. Nothing is fetched here, so get() returns the empty default configuration until fetch()
 * is called and completes.
 */
package de.cyreno.android.common.app;

import android.content.Context;

import de.cyreno.android.common.api.connector.CFApi_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppSettings_ extends AppSettings {

    private static AppSettings_ instance_;

    private Context context_;

    private AppSettings_(Context context) {
        context_ = context;
    }

    public static AppSettings_ getInstance_(Context context) {
        if (instance_ == null) {
            // The view-change notifier is cleared while the instance is built and restored
            // afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new AppSettings_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        api = CFApi_.getInstance_(context_);
    }
}
