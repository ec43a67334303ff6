/*
 * Shared singleton Supplier2 that returns null from every get() call; callers obtain it through
 * getInstance rather than constructing it.
 */
package com.zalnenor.android.core.media;

import com.zalnenor.android.functional.Supplier2;

/**
 * The static supplier that always supplies null.
 */
final class NullSupplier implements Supplier2 {
    private static final NullSupplier INSTANCE = new NullSupplier();

    private NullSupplier() {
    }

    public static Supplier2 getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        return null;
    }
}
