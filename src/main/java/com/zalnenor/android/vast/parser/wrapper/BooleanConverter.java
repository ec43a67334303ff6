/*
 * Turns the followAdditionalWrappers attribute string into a Boolean for WrapperParser.
 */
package com.zalnenor.android.vast.parser.wrapper;

import androidx.annotation.Nullable;

import com.zalnenor.android.functional.ThrowingFunction;

final class BooleanConverter implements ThrowingFunction {

    private static final BooleanConverter instance = new BooleanConverter();

    private BooleanConverter() {
    }

    public static ThrowingFunction getInstance() {
        return instance;
    }

    @Override
    public final Object apply(@Nullable final Object value) {
        final String elem = (String) value;
        // Null, meaning absent, is true; otherwise Boolean.parseBoolean applies and ignores case,
        // so "True" is true while "false" or "no" is false.
        return elem == null || Boolean.parseBoolean(elem);
    }
}
