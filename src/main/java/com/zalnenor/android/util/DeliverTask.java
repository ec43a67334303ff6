/*
 * Runnable that carries one value to one consumer, which lets MainThreadConsumer post a delivery
 * to the main thread. The consumer runs whenever, and on whichever thread, the runnable is run.
 */
package com.zalnenor.android.util;

import com.zalnenor.android.functional.Consumer2;

final class DeliverTask implements Runnable {

    private final Consumer2 consumer;
    private final Object value;

    private DeliverTask(
            Consumer2 consumer,
            Object value)
    {
        this.consumer = consumer;
        this.value = value;
    }

    public static Runnable create(
            Consumer2 consumer,
            Object value) {
        return new DeliverTask(consumer, value);
    }

    @Override
    public final void run() {
        consumer.accept(value);
    }
}
