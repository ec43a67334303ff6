package com.zalnenor.android.functional;

/**
 * Single-argument boolean test.
 */
public interface Predicate2<T> {

    /**
     * Evaluates this predicate on the given argument.
     *
     * @param t the input argument
     * @return {@code true} if the input argument matches the predicate, otherwise {@code false}
     */
    boolean test(T t);
}
