/*
 * Injects the debug override into TrackingHub and runs setup. It also moves distributeEvent onto
 * BackgroundExecutor, so handlers run there rather than on the EventBus thread. Each getInstance_
 * call builds a new hub that subscribes to the shared bus, so every created instance receives
 * every event.
 */
package de.cyreno.android.common.tracking;

import android.content.Context;
import android.content.res.Resources;

import de.cyreno.android.common.R;
import de.cyreno.android.common.helper.debug_override.DebugOverrideUtil_;
import de.cyreno.android.common.tracking.events.TrackingEvent;

import org.androidannotations.api.BackgroundExecutor;

public final class TrackingHub_
        extends TrackingHub {
    private Context context_;

    private TrackingHub_(Context context) {
        context_ = context;
        init_();
    }

    public static TrackingHub_ getInstance_(Context context) {
        return new TrackingHub_(context);
    }

    private void init_() {
        Resources resources_ = context_.getResources();
        resources_.getBoolean(R.bool.debug);
        debugOverrideUtil = DebugOverrideUtil_.getInstance_(context_);
        setup();
    }

    @Override
    protected void distributeEvent(final TrackingEvent e) {
        // The task has an empty id, a zero delay and an empty serial name.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // Handler exceptions are already caught one by one in the base loop. Anything
                    // that still escapes, such as an Error or a failure of the iteration itself,
                    // goes to the default uncaught exception handler.
                    TrackingHub_.super.distributeEvent(e);
                }
                catch (Throwable throwable_) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable_);
                }
            }
        });
    }

}
