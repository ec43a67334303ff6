/*
 * Decides whether playback stayed visible long enough. On each progress tick it samples
 * viewability, compares it with the threshold, and adds elapsed playback time while the view stays
 * visible. Once the total reaches minCount, the callback gets true once. close unsubscribes and
 * gives false if that never happened. With carryOver, time gathered before a hidden stretch is
 * kept; without it the count starts again from zero.
 */
package com.zalnenor.android.core.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnenor.android.core.media.ProgressTracker;
import com.zalnenor.android.functional.Consumer2;
import com.zalnenor.android.functional.Observable2;
import com.zalnenor.android.functional.Optionals2;
import com.zalnenor.android.functional.Supplier2;

import java.io.Closeable;

public final class ViewabilityTracker implements Closeable {

    private final float threshold;
    private final int minCount;
    public final boolean carryOver;

    @NonNull
    private final Supplier2<Float> viewability;

    @NonNull
    private final Consumer2<Boolean> callback;

    @NonNull
    private final Observable2<ProgressTracker.Progress> observable;

    @NonNull
    private final Consumer2<ProgressTracker.Progress> listener;

    /**
     * Set once the callback fires, so it fires only once, from either the listener or close.
     */
    private boolean done = false;

    @Nullable
    public ViewabilityState state;

    public ViewabilityTracker(float threshold, int minCount, boolean carryOver,
                              @NonNull Supplier2<Float> viewability, @NonNull Consumer2<Boolean> callback,
                              @NonNull Observable2<ProgressTracker.Progress> observable) {

        this.threshold = threshold;
        this.minCount = minCount;
        this.carryOver = carryOver;
        this.viewability = Optionals2.requireNonNull(viewability);
        this.callback = Optionals2.requireNonNull(callback);
        this.observable = observable;
        this.listener = progress -> {

            if (!done) {

                boolean isVisible = ViewabilityTracker.this.viewability.get() >= threshold;
                int videoProgress = progress.elapsedMillis;

                if (state == null) {

                    // The first tick only sets the starting point; no time is counted from it.
                    state = new ViewabilityState(isVisible, videoProgress, 0);
                } else {

                    if (!isVisible) {

                        // A hidden tick records the position and keeps or drops the total
                        // according to carryOver.
                        state = new ViewabilityState(false, videoProgress, carryOver ? state.accumulated : 0);
                    } else if (videoProgress > state.lastValue) {

                        int accumulated;

                        // Time counts only between two visible ticks. E.g. with minCount 2000 and
                        // carryOver: visible at 0, then visible at 1000 gives 1000; hidden at 1500
                        // keeps 1000; visible at 2000 restarts from there with 1000; visible at
                        // 3000 reaches 2000 and fires true.
                        if (state.visible) {

                            // add offset to accumulated value
                            accumulated = videoProgress - state.lastValue + state.accumulated;
                        } else {

                            accumulated = carryOver ? state.accumulated : 0;
                        }

                        // A visible tick at or behind the last position never reaches here, so it
                        // leaves the state as it was.
                        state = new ViewabilityState(true, videoProgress, accumulated);
                    }
                }

                if (state.accumulated >= minCount) {

                    callback.accept(true);
                    done = true;
                }
            }
        };

        observable.subscribe(listener);
    }

    @Override
    public final void close() {

        // Unsubscribing first stops later ticks from firing the callback after close.
        observable.unsubscribe(listener);

        if (!done) {

            callback.accept(false);
            done = true;
        }
    }

    /**
     * Snapshot of the visible flag, the last position and the accumulated time; each counted tick
     * replaces it with a new one.
     */
    public static final class ViewabilityState {

        final boolean visible;
        public final int lastValue;
        public final int accumulated;

        private ViewabilityState(boolean visible, int lastValue, int accumulated) {

            this.visible = visible;
            this.lastValue = lastValue;
            this.accumulated = accumulated;
        }
    }
}
