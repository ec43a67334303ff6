/*
 * Wraps another SegmentedDataStore and forwards getData, getItem and updateData to it unchanged,
 * returning its futures as they are. Subclasses override only the calls they change and can still
 * reach the wrapped store through the super methods.
 */
package de.cyreno.android.common.data.segmented;

import androidx.annotation.NonNull;

import java.util.Collection;

import java8.util.concurrent.CompletableFuture;

/**
 * A store in front of another one; by default every call goes to that store.
 */
public abstract class SegmentedDataStoreDecorator<D, S extends SegmentInfo, I extends ItemInfo<D>> implements SegmentedDataStore<D, S, I> {
	/**
	 * Set once in the constructor. Being private, it is reached from subclasses only through the
	 * inherited forwarding methods.
	 */
	@NonNull
	private final SegmentedDataStore<D, S, I> store;

	public SegmentedDataStoreDecorator(@NonNull SegmentedDataStore<D, S, I> store) {
		this.store = store;
	}

	@NonNull
	@Override
	public CompletableFuture<? extends Collection<D>> getData(@NonNull S segment, @NonNull I itemInfo) {
		return store.getData(segment, itemInfo);
	}

	@NonNull
	@Override
	public CompletableFuture<D> getItem(String itemId, I itemInfo) {
		return store.getItem(itemId, itemInfo);
	}

	@NonNull
	@Override
	public CompletableFuture<Void> updateData(@NonNull D dataItem, @NonNull I itemInfo) {
		return store.updateData(dataItem, itemInfo);
	}
}
