package com.zalnenor.android.util;

import com.zalnenor.android.functional.Predicate2;

final class IncludeMatcher implements Predicate2<String> {

    private final String substring;

    private IncludeMatcher(String substring) {
        this.substring = substring;
    }

    public static Predicate2<String> of(String substring) {
        return new IncludeMatcher(substring);
    }

    @Override
    public final boolean test(String value) {
        // Tests whether the stored item contains the list entry passed in, so an empty entry
        // always matches.
        return substring.contains(value);
    }
}
