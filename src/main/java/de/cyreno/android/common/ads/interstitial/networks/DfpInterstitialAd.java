/*
 * Interstitial adapter over the Google Mobile Ads publisher interstitial. requestAd builds a fresh
 * ad object for the stored context and tag, maps each SDK listener event to the matching
 * InterstitialAdCallback call with this adapter as the network, and starts the load.
 * showInterstitial and destroy then act on that ad object.
 */
package de.cyreno.android.common.ads.interstitial.networks;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import de.cyreno.android.common.ads.interstitial.AdRequestOptions;
import de.cyreno.android.common.ads.mobile.networks.DfpPlacementProxy;

public class DfpInterstitialAd extends DefaultInterstitialAdNetwork {
	private PublisherInterstitialAd interstitialAd;

	public DfpInterstitialAd() {
		super();
	}

	@Override
	public void requestAd(@Nullable final AdRequestOptions options) {
		// A new ad object is made on each request, so a previous load's listener and state are
		// replaced rather than reused.
		this.interstitialAd = new PublisherInterstitialAd(
				this.context);
		this.interstitialAd
				.setAdUnitId(this.adTag);
		this.interstitialAd
				.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
						DfpInterstitialAd.this.listener
								.onAdClosed();
					}

					@Override
					public void onAdFailedToLoad(
							final int errorCode) {
						DfpInterstitialAd.this.listener
								.onAdFailedToLoad(
										errorCode,
										DfpInterstitialAd.this);
					}

					@Override
					public void onAdLeftApplication() {
						DfpInterstitialAd.this.listener
								.onAdLeftApplication();
					}

					@Override
					public void onAdOpened() {
						DfpInterstitialAd.this.listener
								.onAdOpened();
					}

					@Override
					public void onAdLoaded() {
						DfpInterstitialAd.this.listener
								.onAdLoaded(DfpInterstitialAd.this);
					}
				});

		// Test devices are added to the builder before build, so the request that is sent carries
		// them.
		final PublisherAdRequest.Builder request = new PublisherAdRequest.Builder();

		DfpPlacementProxy.addTestDevices(request,
				this.context);

		this.interstitialAd.loadAd(request.build());
	}

	@Override
	public void showInterstitial() {
		// Requires requestAd to have run first, since interstitialAd is only created there.
		this.interstitialAd.show();
	}

	@Override
	public void destroy() {
		if (this.interstitialAd != null) {
			this.interstitialAd = null;
		}
		super.destroy();
	}
}
