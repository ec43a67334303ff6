/*
 * Shared mapper that returns a header map entry's value; prepare applies it after
 * UserAgentHeaderFilter to get the User-Agent override.
 */
package com.zalnenor.android.core.media;

import com.zalnenor.android.functional.Mapper;

import java.util.Map;

final class UserAgentValueMapper implements Mapper {
    private UserAgentValueMapper() {
    }

    private static final UserAgentValueMapper INSTANCE = new UserAgentValueMapper();

    public static Mapper get() {
        return INSTANCE;
    }

    @Override
    public Object apply(final Object o) {
        return ((Map.Entry<String, String>) o).getValue();
    }
}
