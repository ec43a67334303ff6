package de.cyreno.android.common.data;

import androidx.lifecycle.LiveData;

import java8.util.concurrent.CompletableFuture;

/**
 * Takes the result of a future as its value once the future succeeds.
 */
public class CompletableFutureLiveData<T> extends LiveData<T> {

	public CompletableFutureLiveData(CompletableFuture<T> future) {
		// postValue, since the future may complete on any thread; a failed future sets nothing.
		future.thenAccept(this::postValue);
	}
}
