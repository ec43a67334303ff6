/*
 * Connects an AdsAdapter to the code that creates ad views. needsAds reads an interval from the
 * supplier and asks the adapter for ad slots. The adapter then calls back fillAdSlot for each
 * slot's ViewGroup, which is passed to the placement creator. When the adapter reports a data
 * change, needsAds runs again, so slots are requested anew. Each step just logs or does nothing
 * when its collaborator is missing.
 */
package de.cyreno.android.common.ads.mobile.ui;

import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java8.util.Optional;
import java8.util.function.Consumer;
import java8.util.function.Supplier;

public class AdsManager implements AdsAdapter.Callback
{
	@Nullable private AdsAdapter adsAdapter;

	@Nullable private Supplier<Integer> adIntervalSupplier;
	@Nullable private Consumer<ViewGroup> adPlacementCreator;

	/**
	 * requests ad slots from the adapter using the supplied ad interval
	 */
	public void needsAds()
	{
		Log.d("AdsManager", "needsAds: ads requested");
		// A supplier returning 3 leads to requestAdSlots(3). A missing supplier, a null result, or
		// a value of 0 or below logs the warning and requests nothing.
		Optional.ofNullable(adIntervalSupplier)
				.map(Supplier::get)
				.filter(i -> i > 0)
				.ifPresentOrElse(this::getAdSlots, () -> Log.w("AdsManager", "needsAds: called without interval supplier"));
	}

	private void getAdSlots(int interval)
	{
		Log.d("AdsManager", "getAdSlots: requesting ad slots with an interval of " + interval);
		Optional.ofNullable(adsAdapter)
				.ifPresentOrElse(
						adapter -> adapter.requestAdSlots(interval),
						() -> Log.w("AdsManager", "getAdSlots: called without ads adapter")
				);
	}

	@Override
	public void fillAdSlot(ViewGroup viewGroup)
	{
		Log.d("AdsManager", "fillAdSlot: filling ad slot");

		// Without a creator, the slot is left untouched.
		Optional.ofNullable(adPlacementCreator)
				.ifPresent(creator -> creator.accept(viewGroup));
	}

	public void removeAds()
	{
		Log.d("AdsManager", "removeAds() called");
		Optional.ofNullable(adsAdapter)
				.ifPresent(AdsAdapter::removeAdSlots);
	}

	@Override
	public void notifyDataSetChanged()
	{
		needsAds();
	}

	@SuppressWarnings("WeakerAccess")
	public void setAdsAdapter(@Nullable AdsAdapter adsAdapter)
	{
		this.adsAdapter = adsAdapter;
		// Registers this manager as the adapter's callback, so fillAdSlot and notifyDataSetChanged
		// come back here.
		Optional.ofNullable(adsAdapter).ifPresent(adapter -> adapter.setAdsCallback(AdsManager.this));
	}

	@SuppressWarnings("unused")
	public void setAdIntervalSupplier(@Nullable Supplier<Integer> adIntervalSupplier)
	{
		this.adIntervalSupplier = adIntervalSupplier;
	}

	@SuppressWarnings("unused")
	public void setAdPlacementCreator(@Nullable Consumer<ViewGroup> adPlacementCreator)
	{
		this.adPlacementCreator = adPlacementCreator;
	}
}
