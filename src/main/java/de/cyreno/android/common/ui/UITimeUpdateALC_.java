/*
 * Returns a new UITimeUpdateALC on every getInstance_ call rather than a shared one. onUpdate
 * asserts via BackgroundExecutor.checkBgThread that it runs off the UI thread before delegating to
 * the parent.
 */
package de.cyreno.android.common.ui;

import android.content.Context;

import java8.util.concurrent.CompletableFuture;

import org.androidannotations.api.BackgroundExecutor;

public final class UITimeUpdateALC_ extends UITimeUpdateALC {

    private UITimeUpdateALC_(Context context) {
        init_();
    }

    public static UITimeUpdateALC_ getInstance_(Context context) {
        return new UITimeUpdateALC_(context);
    }

    @Override
    protected CompletableFuture<?> onUpdate() {
        BackgroundExecutor.checkBgThread();
        return super.onUpdate();
    }

    private void init_() {
    }
}
