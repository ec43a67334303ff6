package com.zalnenor.android.util;

import androidx.annotation.NonNull;

import com.zalnenor.android.functional.Supplier2;

/**
 * lazily loaded value, loaded once on first access
 *
 * @param <T> the item type
 */
public final class LazyValue<T> {

    private final Supplier2<T> loader;

    private boolean loaded = false;
    private T value;

    public LazyValue(
            @NonNull Supplier2<T> loader) {
        super();
        this.loader = loader;
    }

    /**
     * The loader runs at most once, under the lock; a null result is cached as well.
     */
    public synchronized T get() {
        if (!loaded) {
            value = loader.get();
            loaded = true;
        }
        return value;
    }
}
