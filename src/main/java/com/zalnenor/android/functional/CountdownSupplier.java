/*
 * Supplies true as many times as the counter's start value, then false.
 */
package com.zalnenor.android.functional;

import java.util.concurrent.atomic.AtomicInteger;

final class CountdownSupplier implements Supplier2<Boolean> {
    private final AtomicInteger counter;

    private CountdownSupplier(AtomicInteger counter) {
        this.counter = counter;
    }

    public static Supplier2<Boolean> of(AtomicInteger counter) {
        return new CountdownSupplier(counter);
    }

    @Override
    public final Boolean get() {
        // With a start value of 1, the first call gives 0 and returns true; the second gives -1
        // and returns false.
        return counter.decrementAndGet() >= 0;
    }
}
