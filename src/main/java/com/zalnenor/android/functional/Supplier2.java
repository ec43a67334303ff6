package com.zalnenor.android.functional;

/**
 * Getter used as a value supplier.
 */
public interface Supplier2<T> extends Getter<T> {

    /**
     * Gets a result.
     *
     * @return a result
     */
    @Override
    T get();
}
