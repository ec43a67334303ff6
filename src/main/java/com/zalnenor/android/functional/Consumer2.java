package com.zalnenor.android.functional;

/**
 * Single-argument callback with no result.
 */
public interface Consumer2<T> {

    /**
     * Performs this operation on the given argument.
     *
     * @param t the input argument
     */
    void accept(T t);
}
