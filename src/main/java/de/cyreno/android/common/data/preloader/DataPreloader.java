/*
 * Starts loading data for a context and returns a future for the load.
 */
package de.cyreno.android.common.data.preloader;

import android.content.Context;

import java8.util.concurrent.CompletableFuture;

public interface DataPreloader {

	CompletableFuture<?> preloadData(Context context);
}
