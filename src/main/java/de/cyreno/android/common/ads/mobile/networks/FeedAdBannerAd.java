/*
 * Shows a video ad from the FeedAd library in the container. loadAd checks the tag and registers
 * this object as a listener. It then either shows an ad that is already active or waits for the
 * library to announce one, keeping the tag, container and callback in fields for those later
 * callbacks. The listener is shared across placements, so each callback first checks that it
 * concerns this tag's placement. destroy removes the listener again.
 */
package de.cyreno.android.common.ads.mobile.networks;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zalnenor.android.FeedAd;
import com.zalnenor.android.FeedAdError;
import com.zalnenor.android.FeedAdListener;
import com.zalnenor.android.FeedAdView;

import de.cyreno.android.api.models.AdTag;
import de.cyreno.android.common.R;
import de.cyreno.android.common.ads.mobile.AdMediationCallback;
import de.cyreno.android.common.ads.mobile.BannerAdNetwork;
import de.cyreno.android.common.ads.mobile.video_ads.VideoBannerDecoration;

public class FeedAdBannerAd implements BannerAdNetwork, FeedAdListener {

	private ViewGroup adContainer;
	private AdMediationCallback<BannerAdNetwork> mediationCallback;
	private AdTag adTag;

	@Override
	public void loadAd(AdTag adTag, ViewGroup adContainer, AdMediationCallback<BannerAdNetwork> mediationCallback) {
		this.adTag = adTag;
		this.adContainer = adContainer;
		this.mediationCallback = mediationCallback;

		// Only tags of type video are served; any other type fails at once.
		if (!"video".equals(adTag.getAdType())) {
			mediationCallback.onAdFailed(this);
			return;
		}

		String placementId = adTag.getTag();

		if (!FeedAd.validatePlacementId(placementId)) {
			mediationCallback.onAdFailed(this);
			return;
		}

		// The listener is registered before the state is checked, so a load that completes after
		// this point still reaches onAdLoaded.
		FeedAd.addListener(this);

		if (FeedAd.isActive(placementId)) {
			addFeedAdView();
			mediationCallback.onAdLoaded(this);
		}
		else if (!FeedAd.isRequesting(placementId)) {
			FeedAd.requestAd(placementId);
		}
	}

	private void addFeedAdView() {
		FeedAdView feedAdView = new FeedAdView(adContainer.getContext(), adTag.getTag());
		feedAdView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		feedAdView.setShutterDrawable(ContextCompat.getDrawable(adContainer.getContext(), R.drawable.shutter));
		feedAdView.setShowLoadingIndicator(false);

		// A decorating container wraps the view, and the wrapper is added instead of the bare
		// view.
		if (adContainer instanceof VideoBannerDecoration) {
			View wrapper = ((VideoBannerDecoration) adContainer).getDecoratedVideoBannerView(adContainer, feedAdView);
			adContainer.addView(wrapper);
		}
		else {
			adContainer.addView(feedAdView);
		}
	}

	@Override
	public void destroy() {
		adContainer = null;
		FeedAd.removeListener(this);
	}

	@Override
	public void onOpened(@NonNull String s) {
	}

	@Override
	public void onAdLoaded(@NonNull String s) {
		if (!s.equals(adTag.getTag())) {
			return;
		}
		addFeedAdView();
		mediationCallback.onAdLoaded(this);
	}

	@Override
	public void onPlacementComplete(@NonNull String s) {
		if (!s.equals(adTag.getTag())) {
			return;
		}
		mediationCallback.onAdComplete(this);
	}

	@Override
	public void onError(@Nullable String s, @NonNull FeedAdError feedAdError) {
		// A null placement marks an error not tied to one placement, so every listening instance
		// reports failure.
		if (s != null && !s.equals(adTag.getTag())) {
			return;
		}
		Log.w(FeedAdBannerAd.class.getSimpleName(), feedAdError.getErrorMessage());
		mediationCallback.onAdFailed(this);
	}
}
