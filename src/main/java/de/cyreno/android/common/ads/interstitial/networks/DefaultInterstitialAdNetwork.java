/*
 * Base for interstitial network adapters that does nothing on its own. It stores the context, ad
 * tag and listener that callers set before requestAd, and subclasses read these protected fields
 * when loading ads and reporting events.
 */
package de.cyreno.android.common.ads.interstitial.networks;

import android.content.Context;

import androidx.annotation.Nullable;

import de.cyreno.android.common.ads.interstitial.AdRequestOptions;
import de.cyreno.android.common.ads.interstitial.InterstitialAdCallback;
import de.cyreno.android.common.ads.interstitial.InterstitialAdNetwork;

class DefaultInterstitialAdNetwork implements InterstitialAdNetwork{
	protected String adTag;
	protected Context context;
	protected InterstitialAdCallback listener;

	@Override
	public void setContext(final Context context) {
		this.context = context;
	}

	@Override
	public void setAdTag(final String adTag) {
		this.adTag = adTag;
	}

	@Override
	public void setInterstitialListener(final InterstitialAdCallback listener) {
		this.listener = listener;
	}

	/**
	 * Empty here; subclasses replace it with their network's load logic.
	 */
	@Override
	public void requestAd(@Nullable final AdRequestOptions options) {

	}

	/**
	 * Drops the context reference; subclasses call this after releasing their own ad objects.
	 */
	@Override
	public void destroy() {
		this.context = null;
	}

	@Override
	public void showInterstitial() {

	}
}
