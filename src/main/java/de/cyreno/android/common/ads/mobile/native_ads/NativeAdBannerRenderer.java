/*
 * Inflates the banner layout for a native ad through data binding. It hands the whole data object
 * to the binding and gives the layout's click target back to the data, so clicks reach the ad
 * source.
 */
package de.cyreno.android.common.ads.mobile.native_ads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import de.cyreno.android.common.R;
import de.cyreno.android.common.databinding.NativeAdBannerBinding;

public class NativeAdBannerRenderer implements NativeAdRenderer {
	@Override
	public View renderNativeAd(NativeAdData nativeAdData, ViewGroup attachToContainer) {
		// The layout is inflated without being attached to the container; the caller adds the
		// returned root.
		NativeAdBannerBinding banner = DataBindingUtil.inflate(LayoutInflater.from(attachToContainer.getContext()), R.layout.native_ad_banner, attachToContainer, false);
		banner.setData(nativeAdData);
		nativeAdData.setActionTarget(banner.clickTarget);
		return banner.getRoot();
	}
}
