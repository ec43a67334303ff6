package com.zalnenor.android.util;

import androidx.annotation.NonNull;

import com.zalnenor.android.functional.Supplier2;

/**
 * cache which reloads its value once the time to live has passed
 *
 * @param <T> the item type
 */
public final class TimedCache<T> {

    private final Supplier2<T> loader;
    private final int ttl;

    private long timestamp = 0;
    private T value;

    public TimedCache(
            @NonNull Supplier2<T> loader,
            int ttlMillis) {
        super();
        this.loader = loader;
        this.ttl = ttlMillis;
    }

    public synchronized T get() {
        long now = System.currentTimeMillis();
        // A zero timestamp means never loaded, so the first get always loads; afterwards reloads
        // once ttl milliseconds have passed.
        if (timestamp + ttl < now || timestamp == 0) {
            // The loader runs while holding the lock, so concurrent callers wait for it.
            value = loader.get();
            timestamp = now;
        }
        return value;
    }
}
