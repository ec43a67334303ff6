/*
 * Converts the followAdditionalWrappers attribute string to a Boolean for
 * ViewableImpressionParser.
 */
package com.zalnenor.android.vast.parser.viewable;

import androidx.annotation.Nullable;

import com.zalnenor.android.functional.ThrowingFunction;

final class ViewableImpressionConverter implements ThrowingFunction {

    private static final ViewableImpressionConverter instance = new ViewableImpressionConverter();

    private ViewableImpressionConverter() {
    }

    public static ThrowingFunction getInstance() {
        return instance;
    }

    @Override
    public final Object apply(@Nullable final Object value) {
        final String elem = (String) value;
        // A missing value (null) counts as true; otherwise only "true", ignoring case, gives true,
        // so "TRUE" is true while "yes" or "1" is false.
        return elem == null || Boolean.parseBoolean(elem);
    }
}
