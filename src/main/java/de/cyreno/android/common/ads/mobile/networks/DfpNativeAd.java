/*
 * Requests a native custom template ad and renders it through the container's own renderer. Two
 * template ids are registered, each with an adapter that exposes that template's assets as
 * NativeAdData. Whichever template the response uses calls its adapter, which renders the ad,
 * records the impression and reports to mediation. A loader failure is reported as failed. A
 * loaded ad is also reported as failed when the container does not implement
 * NativeAdRenderDelegate.
 */
package de.cyreno.android.common.ads.mobile.networks;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

import de.cyreno.android.api.models.AdTag;
import de.cyreno.android.common.ads.mobile.AdMediationCallback;
import de.cyreno.android.common.ads.mobile.BannerAdNetwork;
import de.cyreno.android.common.ads.mobile.native_ads.NativeAdData;
import de.cyreno.android.common.ads.mobile.native_ads.NativeAdRenderDelegate;
import de.cyreno.android.common.ads.mobile.native_ads.NativeAdRenderer;

public class DfpNativeAd implements BannerAdNetwork {

	@Override
	public void loadAd(AdTag adTag, ViewGroup adContainer, AdMediationCallback mediationCallback) {

		AdLoader.Builder builder = new AdLoader.Builder(adContainer.getContext(), adTag.getTag());
		// Each adapter keeps the container and callback so it can finish the load itself. The null
		// argument registers no custom click handler.
		builder.forCustomTemplateAd("10004520", new DfpNativeContentAdDataAdapter(adContainer, mediationCallback), null);
		builder.forCustomTemplateAd("10004400", new DfpNativeAppInstallAdDataAdapter(adContainer, mediationCallback), null);

		builder.withAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int i) {
				mediationCallback.onAdFailed(DfpNativeAd.this);
			}
		});

		NativeAdOptions.Builder admobOptionsBuilder = new NativeAdOptions.Builder();
		// Image assets come back as URLs rather than downloaded drawables, and the getUri calls
		// below read those URLs.
		admobOptionsBuilder.setReturnUrlsForImageAssets(true);
		builder.withNativeAdOptions(admobOptionsBuilder.build());

		// Nothing here holds on to the loader; results arrive only through the listeners
		// registered above.
		AdLoader adLoader = builder.build();

		adLoader.loadAd(new PublisherAdRequest.Builder().build());

	}

	@Override
	public void destroy() {
	}

	/**
	 * Shared base for both templates. It stores the delivered ad, reads the assets common to both
	 * templates and routes button clicks to the ad; subclasses supply the icon, subtitle and
	 * badge.
	 */
	private abstract class DfpNativeAdDataAdapter implements NativeAdData, NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener {

		/**
		 * Null until the load callback runs. Until then, the asset getters catch the resulting
		 * exception and return null.
		 */
		protected NativeCustomTemplateAd nativeCustomTemplateAd;

		private final ViewGroup adContainer;
		private final AdMediationCallback mediationCallback;

		public DfpNativeAdDataAdapter(ViewGroup adContainer, AdMediationCallback mediationCallback) {
			this.adContainer = adContainer;
			this.mediationCallback = mediationCallback;
		}

		@Override
		public void onCustomTemplateAdLoaded(NativeCustomTemplateAd nativeCustomTemplateAd) {

			Log.d("dfp", "received: " + nativeCustomTemplateAd.getText("Headline"));

			// Stored before rendering, because the renderer calls back into the getters during
			// renderNativeAd.
			this.nativeCustomTemplateAd = nativeCustomTemplateAd;

			if (adContainer instanceof NativeAdRenderDelegate) {
				NativeAdRenderer nativeAdRenderer = ((NativeAdRenderDelegate) adContainer).getNativeAdRenderer();
				// The renderer inflates without attaching, so the view is added here. The
				// impression is recorded only after the view is in the container.
				adContainer.addView(nativeAdRenderer.renderNativeAd(this, adContainer));
				nativeCustomTemplateAd.recordImpression();
				mediationCallback.onAdLoaded(DfpNativeAd.this);
			}
			else {
				// A container that cannot render native ads turns a loaded ad into a failure.
				mediationCallback.onAdFailed(DfpNativeAd.this);
			}
		}

		@Override
		public String getTitle() {
			// Any failure while reading the asset yields null rather than an exception thrown into
			// the renderer.
			try {
				return String.valueOf(nativeCustomTemplateAd.getText("Headline"));
			}
			catch (Exception e) {
				return null;
			}
		}

		@Override
		public Object getMainImageSrc() {
			try {
				return nativeCustomTemplateAd.getImage("Image").getUri();
			}
			catch (Exception e) {
				return null;
			}
		}

		@Override
		public String getDescription() {
			try {
				return String.valueOf(nativeCustomTemplateAd.getText("Body"));
			}
			catch (Exception e) {
				return null;
			}
		}

		@Override
		public String getCta() {
			try {
				return String.valueOf(nativeCustomTemplateAd.getText("Calltoaction"));
			}
			catch (Exception e) {
				return null;
			}
		}

		@Override
		public void setActionTarget(Button button) {
			// Clicks are passed to the ad under the Calltoaction asset name, so the SDK handles
			// the click.
			button.setOnClickListener(view -> nativeCustomTemplateAd.performClick("Calltoaction"));
		}
	}

	/**
	 * Adapter for the first registered template: the icon comes from its Logo asset and the
	 * subtitle from its Attribution asset, and it has no badge.
	 */
	private class DfpNativeContentAdDataAdapter extends DfpNativeAdDataAdapter {

		public DfpNativeContentAdDataAdapter(ViewGroup adContainer, AdMediationCallback mediationCallback) {
			super(adContainer, mediationCallback);
		}

		@Override
		public Object getActionIconSrc() {
			try {
				return nativeCustomTemplateAd.getImage("Logo").getUri();
			}
			catch (Exception e) {
				return null;
			}
		}

		@Override
		public String getSubtitle() {
			try {
				return String.valueOf(nativeCustomTemplateAd.getText("Attribution"));
			}
			catch (Exception e) {
				return null;
			}
		}

		@Override
		public String getBadgeActionUrl() {
			return null;
		}

		@Override
		public Object getBadgeImageSrc() {
			return null;
		}
	}

	/**
	 * Adapter for the second template: the icon comes from Appicon and the subtitle from the Price
	 * text, and it has no badge either.
	 */
	private class DfpNativeAppInstallAdDataAdapter extends DfpNativeAdDataAdapter {

		public DfpNativeAppInstallAdDataAdapter(ViewGroup adContainer, AdMediationCallback mediationCallback) {
			super(adContainer, mediationCallback);
		}


		@Override
		public Object getActionIconSrc() {
			try {
				return nativeCustomTemplateAd.getImage("Appicon").getUri();
			}
			catch (Exception e) {
				return null;
			}
		}

		@Override
		public String getSubtitle() {
			try {
				return nativeCustomTemplateAd.getText("Price").toString();
			}
			catch (Exception e) {
				return null;
			}
		}

		@Override
		public String getBadgeActionUrl() {
			return null;
		}

		@Override
		public Object getBadgeImageSrc() {
			return null;
		}
	}
}
