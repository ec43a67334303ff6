/*
 * Forwards at most maxCalls values to the wrapped consumer and drops the rest, counting with an
 * atomic counter.
 */
package de.cyreno.android.common.helper;

import java.util.concurrent.atomic.AtomicInteger;

import java8.util.function.Consumer;

/**
 * Passes on at most maxCalls values; later ones are dropped.
 */
public class LimitedConsumer<T> implements Consumer<T> {
	private final AtomicInteger callsLeft;
	private final Consumer<T> consumer;

	public LimitedConsumer(int maxCalls, Consumer<T> consumer) {
		this.callsLeft = new AtomicInteger(maxCalls);
		this.consumer = consumer;
	}

	@Override
	public void accept(T value) {
		// Checks and decrements in one atomic step, so concurrent callers never pass more than
		// maxCalls; e.g. with 2, values one and two pass, and the third sees 0 and is dropped; 0
		// or less passes nothing.
		if (callsLeft.getAndDecrement() > 0) {
			consumer.accept(value);
		}
	}
}
