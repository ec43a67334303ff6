package de.cyreno.android.common.ui.data;

import androidx.annotation.NonNull;

import java8.util.concurrent.CompletableFuture;

/**
 * The source a SimpleDataController loads from; futures complete when the work ends.
 */
public interface DataLoader {

	boolean isDataAvailable();

	boolean isDataOutdated();

	@NonNull
	CompletableFuture<?> doLoadData();

	@NonNull
	CompletableFuture<?> doUpdateData();
}
