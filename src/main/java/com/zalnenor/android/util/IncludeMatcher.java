/*
 * Predicate that tests whether the wrapped item contains the tested list entry as a substring. For
 * example, item "banana" matches "ban" but not "dess".
 */
package com.zalnenor.android.util;

import com.zalnenor.android.functional.Predicate2;

final class IncludeMatcher implements Predicate2<String> {

    private final String item;

    private IncludeMatcher(String item) {
        this.item = item;
    }

    public static Predicate2<String> of(String item) {
        return new IncludeMatcher(item);
    }

    @Override
    public final boolean test(String value) {
        return item.contains(value);
    }
}
