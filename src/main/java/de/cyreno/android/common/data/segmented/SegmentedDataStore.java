package de.cyreno.android.common.data.segmented;

import androidx.annotation.NonNull;

import java.util.Collection;

import java8.util.concurrent.CompletableFuture;

/**
 * Data split into segments (e.g. one day of one channel) that are loaded as a whole.
 *
 * @param <D> the data item
 * @param <S> the segment description
 * @param <I> what tells an item's id and segment
 */
public interface SegmentedDataStore<D, S extends SegmentInfo, I extends ItemInfo<D>> {

	/**
	 * Completes with the whole segment; an empty collection, not null, when it has no items.
	 */
	@NonNull
	CompletableFuture<? extends Collection<D>> getData(@NonNull S segment, @NonNull I itemInfo);

	/**
	 * May complete with null when no store holds the item.
	 */
	@NonNull
	CompletableFuture<D> getItem(String itemId, I itemInfo);

	@NonNull
	CompletableFuture<Void> updateData(@NonNull D dataItem, @NonNull I itemInfo);
}
