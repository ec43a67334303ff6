/*
 * Two-argument function used as the folding step of Pipeline.reduce.
 */
package com.zalnenor.android.functional;

public interface Reducer<T, U, R> extends BiFunction2<T, U, R> {
    @Override
    R apply(T t, U u);
}
