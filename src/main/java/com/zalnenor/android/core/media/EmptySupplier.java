/*
 * Shared singleton Supplier2 whose get() returns null on every call; callers reach it through
 * getInstance instead of constructing it.
 */
package com.zalnenor.android.core.media;

import com.zalnenor.android.functional.Supplier2;

/**
 * The static supplier that always supplies null.
 */
final class EmptySupplier implements Supplier2 {
    private static final EmptySupplier INSTANCE = new EmptySupplier();

    private EmptySupplier() {
    }

    public static Supplier2 getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        return null;
    }
}
