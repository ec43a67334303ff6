package com.zalnenor.android.util;

import androidx.annotation.NonNull;

/**
 * Maps one of two enum constants to a boolean; any other constant falls back to a default.
 */
public final class EnumPairChoice<E extends Enum> {

    @NonNull
    private final E first, second;

    public EnumPairChoice(@NonNull final E first, @NonNull final E second) {
        this.first = first;
        this.second = second;
    }

    /** Returns true for the first value, false for the second and the default for any other. */
    public final boolean resolve(final boolean defValue, @NonNull final E choice) {
        // Checked first, so when both constants are equal the result is always true.
        if (first.equals(choice)) {
            return true;
        } else if (second.equals(choice)) {
            return false;
        }
        return defValue;
    }
}
