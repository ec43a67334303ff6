/*
 * A list row reserved for an ad at a fixed sort position. Its view holder is a bare FrameLayout
 * that the ads callback fills when an item is bound. Content equality compares the callback by
 * identity, so rebinding a holder to the same item does not fetch a new ad.
 */
package de.cyreno.android.common.soccer.ui.list_items;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.common.R;
import de.cyreno.android.common.ads.mobile.ui.AdsAdapter;
import de.cyreno.android.common.ui.recycler_view.BaseViewHolder;
import de.cyreno.android.common.ui.recycler_view.RecyclerViewItem;
import de.cyreno.android.common.ui.recycler_view.SortedItem;
import de.cyreno.android.common.ui.recycler_view.SortedPositionItem;
import de.cyreno.android.common.ui.recycler_view.ViewHolderFactory;

/**
 * An ad slot at a fixed position; the ads callback fills it.
 */
public class AdItem extends SortedPositionItem<ViewHolderFactory<AdItem.AdViewHolder>> {

	@Nullable
	private final AdsAdapter.Callback callback;

	public AdItem(int position, @Nullable AdsAdapter.Callback callback) {
		super(position);
		this.callback = callback;
	}

	@Override
	public int getViewType() {
		return R.id.view_type_default_mobile_ad;
	}

	@Override
	public ViewHolderFactory<AdViewHolder> getViewHolderFactory() {
		return AdViewHolder::new;
	}

	@Override
	public boolean compareContents(@NonNull SortedItem other) {
		// Two ad items with the same callback instance count as equal content, whatever their
		// positions.
		return other instanceof AdItem && ((AdItem) other).callback == callback;
	}

	static class AdViewHolder extends BaseViewHolder {

		@Nullable
		private AdItem filledFor;

		AdViewHolder(ViewGroup parent) {
			// The frame is built in code with no layout file; the callback puts the ad view into
			// it.
			super(new FrameLayout(parent.getContext()));
			// Full width and wrap height, so the ad placed inside decides the row's height.
			itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}

		@Override
		public void onBind(@NonNull RecyclerViewItem item) {
			// a slot is filled once per ad item, not on every rebind
			if (item instanceof AdItem && item != filledFor && ((AdItem) item).callback != null) {
				// The holder remembers the item instance; binding it to a different AdItem, even
				// for the same slot, fills it again.
				filledFor = (AdItem) item;
				((ViewGroup) itemView).removeAllViews();
				filledFor.callback.fillAdSlot((ViewGroup) itemView);
			}
		}
	}
}
