/*
 * Combines several comparators into one that orders by the first and breaks ties with each next
 * one in array order.
 */
package com.zalnenor.android.functional;

import java.util.Comparator;

final class ComparatorChain<T> implements Comparator<T> {
    private final Comparator<T>[] comparators;

    private ComparatorChain(Comparator<T>[] comparators) {
        this.comparators = comparators;
    }

    public static <T> Comparator<T> of(Comparator<T>[] comparators) {
        return new ComparatorChain<>(comparators);
    }

    @Override
    public final int compare(T lvalue, T rvalue) {
        for (Comparator<T> comparator : comparators) {
            int cmp = comparator.compare(lvalue, rvalue);

            // The first nonzero result decides the order. An empty array, or ties on every
            // comparator, gives 0, so a stable sort keeps the input order.
            if (cmp != 0) {
                return cmp;
            }
        }

        return 0;
    }
}
