/*
 * Predicate that is true when the item passed to of contains the tested string.
 * ListFilters.isNotExcluded negates it, so "banana" is excluded by an entry "ban".
 */
package com.zalnenor.android.util;

import com.zalnenor.android.functional.Predicate2;

final class ExcludeMatcher implements Predicate2<String> {

    private final String item;

    private ExcludeMatcher(String item) {
        this.item = item;
    }

    public static Predicate2<String> of(String item) {
        return new ExcludeMatcher(item);
    }

    @Override
    public final boolean test(String value) {
        return item.contains(value);
    }
}
