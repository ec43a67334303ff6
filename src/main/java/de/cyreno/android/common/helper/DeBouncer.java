/*
 * Gathers values passed to trigger into a set and hands the whole set to the callback once no
 * further trigger has arrived for the timeout. Each trigger cancels the pending timer and starts a
 * new one. The timer task snapshots and clears the set under the same lock that trigger uses to
 * add.
 */
package de.cyreno.android.common.helper;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import java8.util.concurrent.CompletableFuture;
import java8.util.function.Consumer;

/**
 * Collect all signals that arrive in a short time frame.
 *
 * @param <T> the type of the collected data
 */
public class DeBouncer<T>
{
	private final long timeout;
	private final TimeUnit timeoutUnit;
	private final Consumer<Set<T>> callback;

	private final Set<T> collectedData;
	private CompletableFuture<Set<T>> timerFuture;

	public DeBouncer(long timeout, @NonNull TimeUnit timeoutUnit, @NonNull Consumer<Set<T>> callback)
	{
		this.timeout = timeout;
		this.callback = callback;
		this.timeoutUnit = timeoutUnit;
		collectedData = new HashSet<>();
	}

	public void trigger(T data)
	{
		// A timer cancelled before it runs never takes its snapshot, so the values stay collected
		// for the next timer.
		Futures.cancel(timerFuture);

		synchronized (collectedData)
		{
			// Equal values triggered within one window reach the callback once.
			collectedData.add(data);
		}

		timerFuture = CompletableFuture.supplyAsync(() -> {
			synchronized (collectedData) {
				final HashSet<T> list = new HashSet<>(collectedData);
				collectedData.clear();
				return list;
			}
		}, CompletableFuture.delayedExecutor(timeout, timeoutUnit));
		timerFuture.thenAccept(callback);
	}

	public void cancel()
	{
		// Drops pending values without calling the callback.
		Futures.cancel(timerFuture);
		synchronized (collectedData)
		{
			collectedData.clear();
		}
	}
}
