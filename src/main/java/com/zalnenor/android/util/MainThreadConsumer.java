package com.zalnenor.android.util;

import com.zalnenor.android.functional.Consumer2;

/**
 * wraps a {@link Consumer2} so that it will be called on the Main thread (GUI / UI thread)
 */
public final class MainThreadConsumer<T> implements Consumer2<T> {

    private final Consumer2<T> delegate;

    private MainThreadConsumer(Consumer2<T> delegate) {
        this.delegate = delegate;
    }

    public static <T> Consumer2<T> wrap(Consumer2<T> toWrap) {
        return new MainThreadConsumer<>(toWrap);
    }

    @Override
    public final void accept(T input) {
        // Every call posts a new task, so delivery happens later even when already on the main
        // thread.
        MainThread.post(DeliverTask.create(delegate, input));
    }
}
