/*
 * Minimal no-argument supplier; Supplier2 extends it with the same get method.
 */
package com.zalnenor.android.functional;

public interface Getter<T> {
    T get();
}
