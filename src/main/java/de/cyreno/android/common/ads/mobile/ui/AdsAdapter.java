package de.cyreno.android.common.ads.mobile.ui;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

/**
 * An adapter that places ad slots between its items; an AdsManager fills the slots.
 */
public interface AdsAdapter {
	/**
	 * Adds an ad slot after every {@code interval} items.
	 */
	void requestAdSlots(int interval);

	/**
	 * Slot holders bound afterwards fill their ad again, because the removal count changes.
	 */
	void removeAdSlots();

	/**
	 * With a null callback, slots are bound but never filled.
	 */
	void setAdsCallback(@Nullable Callback callback);

	interface Callback {
		/**
		 * Puts an ad into the given slot view.
		 */
		void fillAdSlot(ViewGroup viewGroup);

		/**
		 * The adapter's items changed, so the slots may have to be placed again.
		 */
		void notifyDataSetChanged();
	}
}
