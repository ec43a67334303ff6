package com.zalnenor.android.core.view;

import java.util.Comparator;

/**
 * Orders Float values from largest to smallest, for example 80 before 30. A non-Float argument
 * throws ClassCastException.
 */
final class DescendingFloatComparator implements Comparator {
    private static final DescendingFloatComparator INSTANCE = new DescendingFloatComparator();

    private DescendingFloatComparator() {
    }

    public static Comparator getInstance() {
        return INSTANCE;
    }

    @Override
    public final int compare(final Object value1, final Object value2) {
        Float v1 = (Float) value1;
        Float v2 = (Float) value2;
        // Arguments are swapped to reverse natural order; a null first argument throws
        // NullPointerException here.
        return v2.compareTo(v1);
    }
}
