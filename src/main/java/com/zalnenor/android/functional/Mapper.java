package com.zalnenor.android.functional;

/**
 * Same as ThrowingFunction but throws no checked exceptions, so it can be used in Pipeline.
 */
public interface Mapper<T, R> extends ThrowingFunction<T, R> {

    /**
     * Applies this function to the given argument.
     *
     * @param t the function argument
     * @return the function result
     */
    @Override
    R apply(T t);
}
