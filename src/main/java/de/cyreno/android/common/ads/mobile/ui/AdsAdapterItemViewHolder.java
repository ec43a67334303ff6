/*
 * Holds one ad slot in a RecyclerView list: a full-width FrameLayout that the adapter's callback
 * fills with an ad. Rebinding leaves the slot alone unless the removal counter supplied by the
 * adapter has moved since the last fill.
 */
package de.cyreno.android.common.ads.mobile.ui;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.common.ui.recycler_view.BaseViewHolder;
import de.cyreno.android.common.ui.recycler_view.RecyclerViewItem;

import java8.util.function.Supplier;

/**
 * Holder of an ad slot: the callback fills its container on the first bind, and again after the
 * adapter removed its ad slots (the removal count changed).
 */
public class AdsAdapterItemViewHolder extends BaseViewHolder {
	private final FrameLayout container;
	@Nullable private final AdsAdapter.Callback callback;
	private final Supplier<Integer> removalCount;
	/**
	 * Removal count at the last fill; it starts as null, so the first bind with a callback always
	 * fills.
	 */
	@Nullable private Integer filledAtRemovalCount;

	public AdsAdapterItemViewHolder(ViewGroup parent, @Nullable AdsAdapter.Callback callback, Supplier<Integer> removalCount) {
		super(new FrameLayout(parent.getContext()));
		this.container = (FrameLayout) itemView;
		this.callback = callback;
		this.removalCount = removalCount;
		container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		container.setClipChildren(false);
		container.setClipToPadding(false);
	}

	@Override
	public void onBind(@NonNull RecyclerViewItem item) {
		Integer count = removalCount.get();
		// Example: the first bind with count 0 compares 0 with null and fills; later binds with 0
		// skip; after a removal the supplier gives 1, so the next bind fills again. With no
		// callback nothing is filled and the stored count stays null.
		if (callback != null && !count.equals(filledAtRemovalCount)) {
			filledAtRemovalCount = count;
			callback.fillAdSlot(container);
		}
	}
}
