/*
 * Loads a Google Mobile Ads banner into the container. The size comes from the tag, or, when the
 * tag gives none, from an adaptive banner as wide as the container. The view is added only once an
 * ad arrives, and a weak reference to it is kept for destroy.
 */
package de.cyreno.android.common.ads.mobile.networks;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import de.cyreno.android.api.models.AdTag;
import de.cyreno.android.common.ads.mobile.AdMediationCallback;
import de.cyreno.android.common.ads.mobile.BannerAdNetwork;
import de.cyreno.android.common.ui.util.DimensionConverter;

import java.lang.ref.WeakReference;

public class DfpBannerAd implements BannerAdNetwork {

	/**
	 * The reference is weak so this object does not keep the view alive; once the view is
	 * collected, destroy has nothing to release.
	 */
	private WeakReference<PublisherAdView> adViewWeakReference;

	@Override
	public void loadAd(final AdTag adTag, final ViewGroup adContainer, final AdMediationCallback<BannerAdNetwork> mediationCallback) {

		PublisherAdView adView = new PublisherAdView(adContainer.getContext());

		try {
			// A tag width and height of both 0 select an adaptive banner sized from the
			// container's measured width passed through pxToDp. A tag of 320 by 50 gives a fixed
			// 320 by 50 size.
			adView.setAdSizes(
					adTag.getWidth() == 0 && adTag.getHeight() == 0 ?
							AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize
									(adContainer.getContext(), DimensionConverter.pxToDp(adContainer.getMeasuredWidth())) :
							new AdSize(adTag.getWidth(), adTag.getHeight()));
		}
		catch (Exception e) {
			// Any failure while sizing ends the load as failed, before an ad unit is set or a
			// request is made.
			mediationCallback.onAdFailed(this);
			return;
		}

		adView.setAdUnitId(adTag.getTag());
		adView.setAdListener(new AdListener() {
			private boolean adLoadedOnce = false;

			@Override
			public void onAdFailedToLoad(int errorCode) {
				mediationCallback.onAdFailed(DfpBannerAd.this);
			}

			@Override
			public void onAdLoaded() {
				// Later loads of the same view, such as refreshes, fire this again. The view is
				// therefore removed from any previous parent first, because addView throws if the
				// child already has a parent.
				if (adView.getParent() != null) ((ViewGroup) adView.getParent()).removeView(adView);
				adContainer.addView(adView);
				// Only the first load is reported to mediation; later loads just place the view
				// again.
				if (!adLoadedOnce) {
					adLoadedOnce = true;
					mediationCallback.onAdLoaded(DfpBannerAd.this);
				}
			}
		});

		PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
		DfpPlacementProxy.addTestDevices(builder, adContainer.getContext());
		adView.loadAd(builder.build());

		adViewWeakReference = new WeakReference<>(adView);
	}

	@Override
	public void destroy() {
		try {
			// If loadAd never stored a reference, or the view was already collected, the resulting
			// NullPointerException is swallowed. The reference is cleared either way.
			adViewWeakReference.get().destroy();
		}
		catch (NullPointerException ignore) {}
		finally {
			adViewWeakReference = null;
		}
	}
}
