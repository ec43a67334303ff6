/*
 * Reads the referent of a weak or atomic reference and returns null when the reference itself is
 * null; a cleared weak reference also gives null.
 */
package com.zalnenor.android.functional;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicReference;

public final class References {
    @Nullable
    public static <T> T getWeakReferent(@Nullable WeakReference<T> ref) {
        if (ref == null) {
            return null;
        }
        return ref.get();
    }

    @Nullable
    public static <T> T getAtomicReferent(@Nullable AtomicReference<T> ref) {
        if (ref == null) {
            return null;
        }
        return ref.get();
    }
}
