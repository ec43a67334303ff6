/*
 * HashMap from each key to a list of values, with helpers that create the list on first use. For
 * example, add(k, a) then add(k, b) gives [a, b]; set(k, c) then leaves [c].
 */
package com.zalnenor.android.util;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Not synchronized!
 */
public final class MultiValueMap<K, V> extends HashMap<K, List<V>> {

    @Nullable
    public final V getFirst(K key) {
        List<V> list = get(key);
        if (list != null) {
            // A key mapped to an empty list yields null, the same as an absent key.
            if (!list.isEmpty()) {
                return list.get(0);
            }
        }
        return null;
    }

    public final void add(K key, V value) {
        List<V> list = get(key);
        if (list == null) {
            list = new ArrayList<>();
            put(key, list);
        }
        list.add(value);
    }

    public final void set(K key, V value) {
        List<V> list = get(key);
        if (list == null) {
            list = new ArrayList<>();
            put(key, list);
        }
        list.clear();
        list.add(value);
    }
}
