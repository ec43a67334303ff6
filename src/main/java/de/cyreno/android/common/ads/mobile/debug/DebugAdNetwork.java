/*
 * Debug banner network that makes no remote request. loadAd adds a DebugAdView to the container
 * and reports success at once, so the failure and complete callbacks are never called.
 */
package de.cyreno.android.common.ads.mobile.debug;

import android.view.View;
import android.view.ViewGroup;

import de.cyreno.android.api.models.AdTag;
import de.cyreno.android.common.ads.mobile.AdMediationCallback;
import de.cyreno.android.common.ads.mobile.BannerAdNetwork;
import de.cyreno.android.common.ui.util.DimensionConverter;

public class DebugAdNetwork implements BannerAdNetwork {

	@Override
	public void loadAd(AdTag adTag, ViewGroup adContainer, final AdMediationCallback<BannerAdNetwork> mediationCallback) {
		final View view = new DebugAdView(adContainer.getContext());

		// The view fills the container's width and has a fixed height of 200 dp, converted to
		// pixels for the layout params.
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionConverter.dpToPx(200)));

		adContainer.addView(view);
		mediationCallback.onAdLoaded(DebugAdNetwork.this);
	}

	@Override
	public void destroy() {

	}
}
