/*
 * Shared mapper that returns a header map entry's value; prepare applies it after
 * OriginHeaderFilter to get the Origin override.
 */
package com.zalnenor.android.core.media;

import com.zalnenor.android.functional.Mapper;

import java.util.Map;

final class OriginValueMapper implements Mapper {
    private OriginValueMapper() {
    }

    private static final OriginValueMapper INSTANCE = new OriginValueMapper();

    public static Mapper get() {
        return INSTANCE;
    }

    @Override
    public Object apply(final Object o) {
        return ((Map.Entry<String, String>) o).getValue();
    }
}
