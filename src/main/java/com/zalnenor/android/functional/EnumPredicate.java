/*
 * Tests whether an enum is the stored constant by identity, which is enough because each enum
 * constant exists once.
 */
package com.zalnenor.android.functional;

final class EnumPredicate implements Predicate2<Enum> {
    private final Enum value;

    private EnumPredicate(Enum value) {
        this.value = value;
    }

    public static Predicate2<Enum> of(Enum value) {
        return new EnumPredicate(value);
    }

    @Override
    public final boolean test(Enum otherValue) {
        return value == otherValue;
    }
}
