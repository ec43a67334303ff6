/*
 * Banner network that picks a concrete network on each load from the tag's ad type and forwards
 * the load to it. It rewrites every callback so the mediation layer only sees the proxy. The
 * chosen delegate is kept so that destroy can be passed on to it.
 */
package de.cyreno.android.common.ads.mobile.networks;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import de.cyreno.android.api.models.AdTag;
import de.cyreno.android.common.ads.mobile.AdMediationCallback;
import de.cyreno.android.common.ads.mobile.BannerAdNetwork;

public abstract class AdTypeProxy implements BannerAdNetwork {

	BannerAdNetwork delegate;

	@Override
	public void loadAd(final AdTag adTag, ViewGroup adContainer, final AdMediationCallback<BannerAdNetwork> mediationCallback) {

		// The delegate is replaced on each load; the previous delegate is not destroyed here.
		delegate = getAdNetwork(adTag.getAdType());

		if (delegate == null) {
			// An ad type the subclass does not map fails at once, without any request.
			mediationCallback.onAdFailed(this);
		}
		else {
			delegate.loadAd(adTag, adContainer, new AdMediationCallback<BannerAdNetwork>() {
				@Override
				public void onAdLoaded(BannerAdNetwork ad) {
					mediationCallback.onAdLoaded(AdTypeProxy.this);
				}

				@Override
				public void onAdFailed(BannerAdNetwork ad) {
					mediationCallback.onAdFailed(AdTypeProxy.this);
				}

				@Override
				public void onAdComplete(BannerAdNetwork ad) {
					mediationCallback.onAdComplete(AdTypeProxy.this);
				}
			});
		}
	}

	@Override
	public void destroy() {
		if (delegate != null) {
			delegate.destroy();
		}
	}

	/**
	 * Returns null for an unsupported ad type.
	 */
	@Nullable
	protected abstract BannerAdNetwork getAdNetwork(String adType);
}
