/*
 * Answers every call with an already completed future: getData yields an empty list, and getItem
 * and updateData yield null. A decorator chain ending here therefore gets no data, and its writes
 * stop here.
 */
package de.cyreno.android.common.data.segmented;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.Collections;

import java8.util.concurrent.CompletableFuture;

/**
 * The end of a store chain: holds nothing.
 */
public class EmptySegmentedDataStore<D, S extends SegmentInfo, I extends ItemInfo<D>> implements SegmentedDataStore<D, S, I> {

	@NonNull
	@Override
	public CompletableFuture<? extends Collection<D>> getData(@NonNull S segment, @NonNull I itemInfo) {
		return CompletableFuture.completedFuture(Collections.<D>emptyList());
	}

	@NonNull
	@Override
	public CompletableFuture<D> getItem(String itemId, I itemInfo) {
		// Completes normally with null for any id, instead of failing.
		return CompletableFuture.completedFuture(null);
	}

	@NonNull
	@Override
	public CompletableFuture<Void> updateData(@NonNull D dataItem, @NonNull I itemInfo) {
		return CompletableFuture.completedFuture(null);
	}
}
