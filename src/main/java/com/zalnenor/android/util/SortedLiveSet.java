/*
 * KeyedSortedSet that publishes its first item, the one with the smallest key, as an observable
 * value. Every add, addAll, remove and clear passes the resulting top, or null once the set is
 * empty, to observers.setValue. get returns that stored value rather than reading the list.
 */
package com.zalnenor.android.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnenor.android.functional.Consumer2;
import com.zalnenor.android.functional.Mapper;
import com.zalnenor.android.functional.ObservableValue;
import com.zalnenor.android.functional.Observable2;

import java.util.Collection;
import java.util.Comparator;

/**
 * A list of items which is sorted when new items are inserted.
 *
 * @param <K> the sort key type
 * @param <V> the type of each item which is also the observable value type
 */
public final class SortedLiveSet<K, V> extends KeyedSortedSet<K, V> implements Observable2<V> {

    /**
     * Starts at null, which matches an empty set.
     */
    private final ObservableValue<V> observers;

    public SortedLiveSet(
            final Mapper<V, K> keyExtractor,
            Comparator<K> comparator)
    {
        super(keyExtractor, comparator);
        observers = new ObservableValue<>(null);
    }

    @Nullable
    private V peekTop() {
        if (isEmpty()) {
            return null;
        }
        if (isEmpty()) {
            return null;
        }
        // items is in ascending key order, so index 0 holds the item with the smallest key.
        return items.get(0);
    }

    @Override
    public final void subscribe(Consumer2<V> sub) {
        observers.subscribe(sub);
    }

    @Override
    public final boolean add(@NonNull V item) {
        final boolean added = super.add(item);
        if (added) {
            observers.setValue(peekTop());
        }
        return added;
    }

    @Override
    public final boolean addAll(@NonNull Collection<? extends V> c) {
        // The inherited addAll calls this class's add for each element, so the top is set once per
        // element and once more here.
        final boolean added = super.addAll(c);
        if (added) {
            observers.setValue(peekTop());
        }
        return added;
    }

    @Override
    @Nullable
    public final V get() {
        return observers.get();
    }

    @Override
    public final void unsubscribe(Consumer2<V> sub) {
        observers.unsubscribe(sub);
    }

    @Override
    public final void clear() {
        // The inherited clear removes items through the iterator, which bypasses this class's
        // remove, so null is set only once, after the loop.
        super.clear();
        observers.setValue(null);
    }

    @Override
    public final boolean remove(Object o) {
        final boolean removed = super.remove(o);
        if (removed) {
            observers.setValue(peekTop());
        }
        return removed;
    }
}
