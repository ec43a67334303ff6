/*
 * Inflates the card layout for a native ad and copies each field from the data into its binding
 * one by one. It then lets the data take over the action button's clicks and returns the
 * unattached root view for the caller to add.
 */
package de.cyreno.android.common.ads.mobile.native_ads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import de.cyreno.android.common.R;
import de.cyreno.android.common.databinding.CardNativeAdBinding;

public class NativeAdCardRenderer implements NativeAdRenderer {
	@Override
	public View renderNativeAd(NativeAdData nativeAdData, ViewGroup attachToContainer) {
		CardNativeAdBinding ad = DataBindingUtil.inflate(LayoutInflater.from(attachToContainer.getContext()), R.layout.card_native_ad, attachToContainer, false);

		ad.setMainImageSrc(nativeAdData.getMainImageSrc());
		ad.setActionIconSrc(nativeAdData.getActionIconSrc());
		ad.setBadgeImageSrc(nativeAdData.getBadgeImageSrc());
		ad.setTitle(nativeAdData.getTitle());
		ad.setSubtitle(nativeAdData.getSubtitle());
		ad.setCta(nativeAdData.getCta());
		ad.setDescription(nativeAdData.getDescription());
		nativeAdData.setActionTarget(ad.btnAction);

		return ad.getRoot();
	}
}
