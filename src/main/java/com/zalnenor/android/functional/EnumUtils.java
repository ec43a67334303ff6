/*
 * Reports whether a value is among the given enum constants by identity; with no candidates the
 * answer is false.
 */
package com.zalnenor.android.functional;

import androidx.annotation.NonNull;

import java.util.Arrays;

public final class EnumUtils {
    @SafeVarargs
    public static <T extends Enum> boolean containsEnum(@NonNull T value, @NonNull T... possibleValues) {
        return Pipeline.of(Arrays.<Enum>asList(possibleValues))
                .anyMatch(EnumPredicate.of(value));
    }
}
