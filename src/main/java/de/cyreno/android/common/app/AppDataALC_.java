/*
 * Holds the single AppDataALC of the process, wires it to the shared CFApi, and checks that each
 * update runs off the main thread.
 */
package de.cyreno.android.common.app;

import android.content.Context;

import de.cyreno.android.common.api.connector.CFApi_;

import java8.util.concurrent.CompletableFuture;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppDataALC_ extends AppDataALC {

    private static AppDataALC_ instance_;

    private Context context_;

    private AppDataALC_(Context context) {
        context_ = context;
    }

    public static AppDataALC_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new AppDataALC_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        // Only the api is injected here; no init() follows.
        api = CFApi_.getInstance_(context_);
    }

    @Override
    protected CompletableFuture<?> onUpdate() {
        // Throws if called on the main thread, so an update started on the UI thread fails here
        // before the ping is sent.
        BackgroundExecutor.checkBgThread();
        return super.onUpdate();
    }
}
