/*
 * Applies list operations in sequence. Each of sorted, map and filter builds a new list and
 * returns a new Pipeline over it, while reduce, anyMatch, first and forEach end the chain. The
 * list given to of is kept without copying, so later changes to it show through items.
 */
package com.zalnenor.android.functional;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class Pipeline<T> {
    public final List<T> items;

    private Pipeline(@NonNull List<T> items) {
        this.items = items;
    }

    public static <T> Pipeline<T> of(@Nullable List<T> items) {
        return new Pipeline<>(items == null ? new ArrayList<>() : items);
    }

    /**
     * Concatenates the map's collections in values() iteration order.
     */
    public static <T> Pipeline<T> ofValues(Map<?, ? extends Collection<T>> items) {
        final List<T> allItems = new ArrayList<>();

        for (Collection<T> itemsCollection : items.values()) {
            allItems.addAll(itemsCollection);
        }

        return new Pipeline<>(allItems);
    }

    @SafeVarargs
    public final Pipeline<T> sorted(Comparator<T>... comparators) {
        // Sorting a copy leaves the source pipeline's list untouched. With no comparators the
        // chain returns 0 throughout, and the order is kept.
        final List<T> items = new ArrayList<>(this.items);
        Collections.sort(items, ComparatorChain.of(comparators));
        return new Pipeline<>(items);
    }

    public final <U> Pipeline<U> map(@NonNull Mapper<T, U> mapper) {
        List<U> newItems = new ArrayList<>(items.size());

        for (T item : items) {
            newItems.add(mapper.apply(item));
        }

        return new Pipeline<>(newItems);
    }

    public final Pipeline<T> filter(@NonNull Predicate2<T> predicate) {
        final List<T> filteredItems = new ArrayList<>();

        for (final T item : items) {
            if (predicate.test(item))
                filteredItems.add(item);
        }

        return new Pipeline<>(filteredItems);
    }

    /**
     * Evaluates the predicate on every item, without stopping at the first match. It then ORs the
     * results starting from false, so an empty pipeline gives false.
     */
    public final boolean anyMatch(@NonNull Predicate2<T> predicate) {
        return map(PredicateFunction.of(predicate))
                .reduce(OrReducer.getInstance(), false);
    }

    @Nullable
    public final T first() {
        // Also null when the first item is null.
        return items.isEmpty() ? null : items.get(0);
    }

    public final <M> M reduce(@NonNull Reducer<M, T, M> reducer, @Nullable M initialValue) {
        M merged = initialValue;

        for (T item : items) {
            merged = reducer.apply(merged, item);
        }

        return merged;
    }

    public final void forEach(Consumer2<T> consumer) {
        for (T item : items) {
            consumer.accept(item);
        }
    }
}
