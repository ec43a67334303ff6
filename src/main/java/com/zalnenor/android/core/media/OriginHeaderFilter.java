/*
 * Shared predicate over header map entries that matches Origin by lowercasing the key, so "Origin"
 * and "ORIGIN" both pass; prepare takes the first match.
 */
package com.zalnenor.android.core.media;

import com.zalnenor.android.functional.Predicate2;

import java.util.Map;

final class OriginHeaderFilter implements Predicate2 {
    private OriginHeaderFilter() {
    }

    private static final OriginHeaderFilter INSTANCE = new OriginHeaderFilter();

    public static Predicate2 get() {
        return INSTANCE;
    }

    @Override
    public boolean test(final Object o) {
        return ((Map.Entry<String, String>) o).getKey().toLowerCase().equals("origin");
    }
}
