package de.cyreno.android.common.helper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;

import java8.util.Objects;
import java8.util.concurrent.CompletableFuture;
import java8.util.function.Consumer;
import java8.util.function.Function;
import java8.util.function.Supplier;
import java8.util.stream.Collectors;
import java8.util.stream.RefStreams;
import java8.util.stream.Stream;
import java8.util.stream.StreamSupport;

import org.androidannotations.api.UiThreadExecutor;

/**
 * Utility class for dealing with asynchronous computations using {@link CompletableFuture}.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class Futures
{
	/**
	 * Return a runtime exception for the given error. If it is not already a {@link RuntimeException}, a new one will be
	 * created and the cause will be set to the original error.
	 *
	 * @param error the error to be converted to a {@link RuntimeException}
	 * @return a {@link RuntimeException} representing the provided error
	 */
	public static RuntimeException wrapError(Throwable error)
	{
		// RuntimeExceptions are passed through unchanged; checked errors are wrapped with the
		// original as cause.
		return (error instanceof RuntimeException) ? (RuntimeException) error : new RuntimeException(error);
	}

	/**
	 * @return a {@link Function} that performs an additional action on the value, but returns it unchanged
	 */
	public static <T> Function<T, T> sideEffect(Consumer<T> action)
	{
		return t -> {
			action.accept(t);
			return t;
		};
	}

	public static <T, U> CompletableFuture<Collection<U>> parallelBatch(@NonNull Stream<T> dataStream, @NonNull Function<T, CompletableFuture<U>> batchFunction)
	{
		// Synchronized because the batch futures may complete on different threads; results come
		// in completion order, not input order.
		final List<U> resultList = Collections.synchronizedList(new ArrayList<>());

		final List<CompletableFuture<Void>> batchFutureList = dataStream
				.map(data -> batchFunction.apply(data).thenAccept(resultList::add)).collect(Collectors.toList());

		// allOf needs at least one future here, so an empty stream returns an already completed
		// result.
		if (batchFutureList.isEmpty())
		{
			return CompletableFuture.completedFuture(resultList);
		}
		else
		{
			return CompletableFuture.allOf(batchFutureList.toArray(new CompletableFuture[batchFutureList.size()]))
					.thenApply((a) -> resultList);
		}
	}

	public static <T, U> CompletableFuture<Collection<U>> parallelBatch(@NonNull Collection<T> dataList, @NonNull Function<T, CompletableFuture<U>> batchFunction)
	{
		return dataList.isEmpty()
				? CompletableFuture.completedFuture(new ArrayList<>())
				: parallelBatch(StreamSupport.stream(dataList), batchFunction);
	}

	/**
	 * Tries to cancel the completion computation. For each provided non-null {@link CompletableFuture}, {@link
	 * CompletableFuture#cancel(boolean)} is called with {@code true}.
	 *
	 * @param items any number of futures of any type
	 */
	public static void cancel(@Nullable CompletableFuture<?>... items)
	{
		if (items != null)
		{
			RefStreams.of(items).filter(Objects::nonNull).forEach(f -> f.cancel(true));
		}
	}

	/**
	 * Creates a {@link CompletableFuture} that will continue the computation after a delay.
	 * <p>
	 * The delay timer starts immediately after that method was called. The delay timer does not start when the first
	 * function is invoked, it runs to completion independent of the other stages.
	 * <p>
	 * The provided function will implicitly be called from a different thread.
	 *
	 * @param timeout  the time to wait until the computation continues
	 * @param unit     the unit of measurement for the delay
	 * @param function the function to call after the timeout
	 * @param <T>      the result type of the provided function
	 * @return the created {@link CompletableFuture}
	 */
	public static <T> CompletableFuture<T> delay(long timeout, TimeUnit unit, Supplier<CompletableFuture<T>> function)
	{
		final CompletableFuture<CompletableFuture<T>> timeout1 = CompletableFuture.supplyAsync(function, CompletableFuture.delayedExecutor(timeout, unit));
		// Canceling the returned future also cancels the pending delay, so the supplier does not
		// run if canceled in time.
		final CompletableFuture<T> future = new CompletableFuture<T>()
		{
			@Override
			public boolean cancel(boolean mayInterruptIfRunning)
			{
				// Cancelled first, so the failure that cancelling the delay passes on finds it done.
				final boolean cancelled = super.cancel(mayInterruptIfRunning);
				timeout1.cancel(mayInterruptIfRunning);
				return cancelled;
			}
		};
		final CompletableFuture<T> t = timeout1.thenCompose(f -> f);
		// Results and failures of the supplier or its future are both passed on to the returned
		// future.
		t.whenComplete((v, e) -> {
			if (e != null)
			{
				future.completeExceptionally(e);
			}
			else
			{
				future.complete(v);
			}
		});
		return future;
	}

	public static boolean isCanceled(@Nullable Throwable throwable)
	{
		// True when a CancellationException is anywhere in the cause chain, for example inside a
		// CompletionException.
		return Exceptions.getFirstCause(throwable, CancellationException.class) != null;
	}

	public static void uiExecutor(Runnable runnable) {
		// A random id per call, so tasks are never grouped or replaced by each other.
		UiThreadExecutor.runTask(UUID.randomUUID().toString(), runnable, 0L);
	}
}
