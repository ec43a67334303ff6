package com.zalnenor.android.util;

import com.zalnenor.android.functional.Predicate2;

final class ExcludeMatcher implements Predicate2<String> {

    private final String substring;

    private ExcludeMatcher(String substring) {
        this.substring = substring;
    }

    public static Predicate2<String> of(String substring) {
        return new ExcludeMatcher(substring);
    }

    @Override
    public final boolean test(String value) {
        // Same containment test as IncludeMatcher: the stored item must contain the given entry.
        return substring.contains(value);
    }
}
