/*
 * Interstitial adapter for the FeedAd SDK. requestAd fails at once unless the context is an
 * Activity and the SDK allows a request for the tag; otherwise it requests an interstitial and
 * keeps the dialog delivered on load. showInterstitial displays that dialog. Skip, completion and
 * cancel all map to onAdClosed, and SDK errors map to onAdFailedToLoad.
 */
package de.cyreno.android.common.ads.interstitial.networks;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.zalnenor.android.FeedAd;
import com.zalnenor.android.FeedAdError;
import com.zalnenor.android.InterstitialAd;
import com.zalnenor.android.InterstitialAdDialog;
import com.zalnenor.android.InterstitialAdListener;

import de.cyreno.android.common.ads.interstitial.AdRequestOptions;

public class FeedAdInterstitialAd extends DefaultInterstitialAdNetwork{

	private InterstitialAd ad;
	private InterstitialAdDialog dialog;

	@Override
	public void requestAd(@Nullable final AdRequestOptions options) {
		// Either failure is reported synchronously with code -1, before any SDK request is made.
		if(!(this.context instanceof Activity) || !FeedAd.canRequestAd(this.adTag)){
			this.listener.onAdFailedToLoad(-1, this);
			return;
		}

		this.ad = FeedAd.requestInterstitialAd((Activity) this.context, this.adTag, new InterstitialAdListener() {
			@Override
			public void onAdLoaded(final InterstitialAdDialog interstitialAdDialog) {
				FeedAdInterstitialAd.this.dialog = interstitialAdDialog;
				// setCancelable(false) means the back key cannot dismiss the dialog.
				FeedAdInterstitialAd.this.dialog.setCancelable(false);

				FeedAdInterstitialAd.this.listener.onAdLoaded(FeedAdInterstitialAd.this);
			}

			@Override
			public void onSkipped() {
				FeedAdInterstitialAd.this.listener.onAdClosed();
			}

			@Override
			public void onPlacementComplete() {
				FeedAdInterstitialAd.this.listener.onAdClosed();
			}
			@Override
			public void onError(final FeedAdError e) {
				FeedAdInterstitialAd.this.listener.onAdFailedToLoad(e.getErrorCode(), FeedAdInterstitialAd.this);
			}

			@Override
			public void onCanceled() {
				FeedAdInterstitialAd.this.listener.onAdClosed();
			}

			@Override
			public void onOpened() {
				// The SDK's opened event is reported as a click; onAdOpened is reported from
				// showInterstitial instead.
				FeedAdInterstitialAd.this.listener.onAdClicked();
			}
		});
	}

	@Override
	public void destroy() {
		// Cancels the SDK request before dropping the reference.
		if(this.ad != null){
			this.ad.cancel();
			this.ad = null;
		}
		this.dialog = null;
		super.destroy();
	}

	@Override
	public void showInterstitial() {
		// Without a loaded dialog this does nothing, so calling it before onAdLoaded reports no
		// event at all.
		if(this.dialog != null){
			try {
				this.dialog.show();
				this.listener.onAdOpened();
			} catch (final Throwable throwable){
				// Any failure while showing is reported as a load failure with code -100, so the
				// chain handles it like an ad that never arrived.
				this.listener.onAdFailedToLoad(-100, this);
			}
		}
	}
}
