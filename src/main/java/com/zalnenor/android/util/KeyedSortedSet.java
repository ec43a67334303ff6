/*
 * Set stored as a list, kept in ascending order by a key taken from each item and compared with
 * the comparator. The inherited contains, remove and clear work through the list iterator. Each
 * insertion scans the list linearly and re-extracts keys at every step.
 */
package com.zalnenor.android.util;

import androidx.annotation.NonNull;

import com.zalnenor.android.functional.Mapper;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;

public class KeyedSortedSet<K, V> extends AbstractSet<V> {

    @NonNull
    private final Mapper<V, K> keyExtractor;

    @NonNull
    private final Comparator<K> comparator;

    final ArrayList<V> items;

    public KeyedSortedSet(
            @NonNull Mapper<V, K> keyExtractor,
            @NonNull Comparator<K> comparator)
    {
        this.keyExtractor = keyExtractor;
        this.comparator = comparator;
        items = new ArrayList<>();
    }

    @Override
    public boolean add(@NonNull V item) {
        K key = keyExtractor.apply(item);
        // make sure item is not in the list
        items.remove(item);
        // if list is empty, just add the item; else (re-)insert it at its sorted position
        if (isEmpty()) {
            items.add(item);
            return true;
        }
        for (int i = 0; i < items.size(); i++) {
            V existing = items.get(i);
            K existingKey = keyExtractor.apply(existing);
            final int cmp = comparator.compare(key, existingKey);
            // The item is inserted before the first existing key that is not smaller, so it goes
            // ahead of items with an equal key. With keys [1, 3, 5], adding 3 lands at index 1 and
            // adding 6 is appended.
            if (cmp <= 0) {
                items.add(i, item);
                break;
            } else {
                if (i == items.size() - 1) {
                    items.add(item);
                    break;
                }
            }
        }
        return true;
    }

    @Override
    @NonNull
    public Iterator<V> iterator() {
        return items.listIterator();
    }

    @Override
    public int size() {
        return items.size();
    }
}
