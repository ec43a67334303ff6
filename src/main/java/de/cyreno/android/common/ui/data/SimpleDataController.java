/*
 * Coordinates one DataLoader with one DataViewCallback on the main thread. Available data is shown
 * at once and refreshed in the background when outdated; otherwise the UI is cleared and a full
 * load starts. The load and the update are tracked in separate futures, so each runs at most once
 * at a time, and onStop cancels both. Completions are posted through Futures.uiExecutor, where the
 * spinner is hidden and the data shown, or the error forwarded with a flag saying whether it came
 * from an update.
 */
package de.cyreno.android.common.ui.data;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.common.helper.Futures;

import java8.util.concurrent.CompletableFuture;

public class SimpleDataController {

	@NonNull private final DataLoader dataLoader;
	@NonNull private final DataViewCallback dataViewCallback;

	/**
	 * Non-null and not done while a load runs; a second call during that time starts nothing.
	 */
	@Nullable private CompletableFuture<?> dataFuture;
	@Nullable private CompletableFuture<?> updateFuture;

	public SimpleDataController(@NonNull DataLoader dataLoader, @NonNull DataViewCallback dataViewCallback) {
		this.dataLoader = dataLoader;
		this.dataViewCallback = dataViewCallback;
	}

	@MainThread
	public void onViewsReady() {
		loadOrUpdateData();
	}

	@MainThread
	public void onShow() {
		loadOrUpdateData();
	}

	@MainThread
	public void onStop() {
		Futures.cancel(dataFuture, updateFuture);
	}

	@MainThread
	public void loadOrUpdateData() {
		if (dataLoader.isDataAvailable()) {
			dataViewCallback.setLoading(false);  // Force hiding the loading spinner
			dataViewCallback.setUpdating(false); // Force hiding the update spinner
			dataViewCallback.displayData();

			if (dataLoader.isDataOutdated()) {
				updateData();
			}
		} else {
			dataViewCallback.clearUi();
			loadData();
		}
	}

	@MainThread
	public void loadData() {
		if (dataFuture == null || dataFuture.isDone()) {
			dataViewCallback.setLoading(true);
			dataFuture = dataLoader.doLoadData();
			// If the future is cancelled, this callback still runs, with the cancellation as the
			// error.
			dataFuture.whenCompleteAsync((result, error) -> {
				dataViewCallback.setLoading(false);
				if (error == null) {
					dataViewCallback.displayData();
				} else {
					normalizeError(error, false);
				}
			}, Futures::uiExecutor);
		}
	}

	@MainThread
	public void updateData() {
		// Same guard as loadData, on its own future, so an update can run alongside a load.
		if (updateFuture == null || updateFuture.isDone()) {
			dataViewCallback.setUpdating(true);
			updateFuture = dataLoader.doUpdateData();
			updateFuture.whenCompleteAsync((result, error) -> {
				dataViewCallback.setUpdating(false);
				if (error == null) {
					dataViewCallback.displayData();
				} else {
					normalizeError(error, true);
				}
			}, Futures::uiExecutor);
		}
	}

	@MainThread
	private void normalizeError(Throwable error, boolean updateData) {
		dataViewCallback.onError(error, updateData);
	}

}
