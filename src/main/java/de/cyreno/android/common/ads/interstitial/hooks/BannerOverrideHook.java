/*
 * Decorates an interstitial callback chain so that, after an interstitial has been opened and then
 * closed, the ad configuration is told that a pre-app ad view happened for the given tag. Every
 * event still reaches the next callback first.
 */
package de.cyreno.android.common.ads.interstitial.hooks;

import android.util.Log;

import de.cyreno.android.api.models.AdTag;
import de.cyreno.android.common.ads.config.AdConfig_;
import de.cyreno.android.common.ads.config.AdType;
import de.cyreno.android.common.ads.interstitial.InterstitialAdCallback;
import de.cyreno.android.common.app.BaseApplication;

public class BannerOverrideHook extends InterstitialEventHook{
	/**
	 * Set only by onAdOpened and never reset, so every later onAdClosed on this hook notifies the
	 * configuration again.
	 */
	private boolean adOpened = false;
	private final AdTag tag;

	public BannerOverrideHook(final AdTag tag, final InterstitialAdCallback parent) {
		super(parent);
		this.tag = tag;
	}

	@Override
	public void onAdOpened() {
		Log.d("BannerOverrideHook", "onAdOpened() called with: " );
		super.onAdOpened();
		this.adOpened = true;
	}

	@Override
	public void onAdClosed() {
		Log.d("BannerOverrideHook", "onAdClosed() called with: adOpened=" + adOpened);
		super.onAdClosed();
		if(this.adOpened){
			AdConfig_.getInstance_(BaseApplication.getAppContext()).notifyAdView(AdType.PRE_APP, tag);
		}
	}
}
