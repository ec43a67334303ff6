package com.zalnenor.android.functional;

/**
 * Two-argument consumer with no result.
 */
public interface BiConsumer2<T, U> {

    /**
     * Performs this operation on the given arguments.
     *
     * @param t the first input argument
     * @param u the second input argument
     */
    void accept(T t, U u);
}
