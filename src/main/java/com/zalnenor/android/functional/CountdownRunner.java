package com.zalnenor.android.functional;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs only the first runnable it is given and ignores every later one.
 */
public final class CountdownRunner implements Consumer2<Runnable> {
    // Yields true only for the first call, so only the first runnable is run
    private final Supplier2<Boolean> countdown;

    private CountdownRunner(@NonNull Supplier2<Boolean> countdown) {
        this.countdown = countdown;
    }

    public static CountdownRunner create() {
        // The counter starts at 1, so only the first get returns true.
        return new CountdownRunner(CountdownSupplier.of(new AtomicInteger(1)));
    }

    @Override
    public final synchronized void accept(@NonNull Runnable runnable) {
        if (countdown.get()) {
            runnable.run();
        }
    }
}
