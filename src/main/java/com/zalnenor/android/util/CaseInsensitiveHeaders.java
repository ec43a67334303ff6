/*
 * Header collection over a MultiValueMap whose keys are lowercased, so lookups, adds and sets
 * ignore the case of the header name. Every key passes through normalizeKey before it reaches the
 * map.
 */
package com.zalnenor.android.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

public final class CaseInsensitiveHeaders {

    public final MultiValueMap<String, String> map = new MultiValueMap<>();

    public CaseInsensitiveHeaders() {
        // intentionally left empty
    }

    public CaseInsensitiveHeaders(@NonNull Map<String, List<String>> map) {
        this();
        // Keys that differ only in case collapse into one entry: if both "Accept" and "accept" are
        // present, whichever the iteration meets last replaces the other's value list.
        for (Map.Entry<String, List<String>> entry : map.entrySet()) {
            final String key = normalizeKey(entry.getKey());
            this.map.put(key, entry.getValue());
        }
    }

    private static <T> T normalizeKey(T key) {
        // Non-String keys, including null, pass through unchanged.
        return key instanceof String ? (T) ((String) key).toLowerCase() : key;
    }

    @Nullable
    public final String get(String key) {
        return map.getFirst(normalizeKey(key));
    }

    public final void add(String key, String value) {
        map.add(normalizeKey(key), value);
    }

    public final void set(String key, String value) {
        map.set(normalizeKey(key), value);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || CaseInsensitiveHeaders.class != o.getClass()) return false;
        final CaseInsensitiveHeaders that = (CaseInsensitiveHeaders) o;
        return map.equals(that.map);
    }

    @Override
    public final int hashCode() {
        return map.hashCode();
    }
}
