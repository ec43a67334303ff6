/*
 * Live data holding the broadcast on air now for one channel. When it becomes active it queries
 * the loader for the next minute and posts the broadcast running at that moment. It then
 * reschedules itself on the main looper for when that broadcast ends, or a minute later if none
 * runs. Rescheduling stops once it has no active observers.
 */
package de.cyreno.android.common.epg.data;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.api.models.Channel;

import java.util.Collection;

import java8.util.concurrent.CompletableFuture;
import java8.util.function.BiFunction;
import java8.util.stream.StreamSupport;

import org.joda.time.DateTime;
import org.joda.time.Interval;

/**
 * The broadcast running now on a channel; looked up again when it ends (or after a minute when
 * nothing runs) while observed.
 */
public class CurrentChannelBroadcast extends LiveData<Broadcast> {

    private static final long RETRY_MILLIS = 60 * 1000;

    private final Channel channel;
    private final BiFunction<Channel, Interval, CompletableFuture<Collection<Broadcast>>> loader;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Held in a field so the same instance can be removed from the handler.
     */
    private final Runnable update = this::update;

    public CurrentChannelBroadcast(@NonNull Channel channel, @NonNull BiFunction<Channel, Interval, CompletableFuture<Collection<Broadcast>>> loader) {
        this.channel = channel;
        this.loader = loader;
    }

    @Override
    protected void onActive() {
        super.onActive();
        update();
    }

    @Override
    protected void onInactive() {
        handler.removeCallbacks(update);
        super.onInactive();
    }

    private void update() {
        // Drops any pending run so that activation and a scheduled run never leave two timers.
        handler.removeCallbacks(update);
        final DateTime now = DateTime.now();
        loader.apply(channel, new Interval(now, now.plusMinutes(1))).whenComplete((broadcasts, t) -> {
            // On a failed load, broadcasts is null, so the value becomes null and a retry follows
            // after RETRY_MILLIS.
            Broadcast current = broadcasts == null ? null : StreamSupport.stream(broadcasts).filter(b -> b.runsDuringTime(now)).findFirst().orElse(null);
            postValue(current);
            // Waits until the current broadcast ends, with at least 1000 ms. For example, one
            // ending in 30 s gives 30000, and one that has already ended gives 1000, which avoids
            // a tight loop.
            long delay = current == null ? RETRY_MILLIS : Math.max(1000, current.getEndtime().getMillis() - DateTime.now().getMillis());
            if (hasActiveObservers()) {
                handler.postDelayed(update, delay);
            }
        });
    }
}
