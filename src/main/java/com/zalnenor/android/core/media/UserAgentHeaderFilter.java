/*
 * Shared predicate over header map entries that matches User-Agent by lowercasing the key, so any
 * letter case passes; prepare uses the first matching entry.
 */
package com.zalnenor.android.core.media;

import com.zalnenor.android.functional.Predicate2;

import java.util.Map;

final class UserAgentHeaderFilter implements Predicate2 {
    private UserAgentHeaderFilter() {
    }

    private static final UserAgentHeaderFilter INSTANCE = new UserAgentHeaderFilter();

    public static Predicate2 get() {
        return INSTANCE;
    }

    @Override
    public boolean test(final Object o) {
        return ((Map.Entry<String, String>) o).getKey().toLowerCase().equals("user-agent");
    }
}
