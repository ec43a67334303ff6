/*
 * Null check that delegates to Optionals2.requireNonNull and returns its result.
 */
package com.zalnenor.android.common;

import com.zalnenor.android.functional.Optionals2;

public final class Preconditions {
    public static <T> T requireNonNull(T value) {
        return Optionals2.requireNonNull(value);
    }
}
