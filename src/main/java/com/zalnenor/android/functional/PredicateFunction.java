/*
 * Wraps a Predicate2 as a Mapper to Boolean, so Pipeline.anyMatch can map items to match results
 * before reducing them.
 */
package com.zalnenor.android.functional;

final class PredicateFunction<T> implements Mapper<T, Boolean> {
    private final Predicate2<T> predicate;

    private PredicateFunction(Predicate2<T> predicate) {
        this.predicate = predicate;
    }

    public static <T> Mapper<T, Boolean> of(Predicate2<T> predicate) {
        return new PredicateFunction<>(predicate);
    }

    @Override
    public final Boolean apply(T t) {
        return predicate.test(t);
    }
}
