package de.cyreno.android.common.helper;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

import java8.util.function.Consumer;

/**
 * Passes a signal on at most once per period; signals in between are dropped.
 */
public class Throttle<T> {
	private final long periodNanos;
	private final Consumer<T> callback;
	private long lastRun;
	/**
	 * ran makes the first trigger always pass, whatever lastRun holds.
	 */
	private boolean ran = false;

	public Throttle(long period, @NonNull TimeUnit unit, @NonNull Consumer<T> callback) {
		this.periodNanos = unit.toNanos(period);
		this.callback = callback;
	}

	/**
	 * @return true if the signal was passed on, false if it was dropped
	 */
	public boolean trigger(T data) {
		final long now = System.nanoTime();
		synchronized (this) {
			// Differences of nanoTime values are compared, never the values themselves, so
			// wrap-around of the counter does not matter.
			if (ran && now - lastRun < periodNanos) {
				return false;
			}
			ran = true;
			lastRun = now;
		}
		// Runs outside the lock, so a slow callback does not block other triggers.
		callback.accept(data);
		return true;
	}
}
