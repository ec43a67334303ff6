/*
 * Maps a placement's ad type to a Google Mobile Ads network. It also holds the helper that marks
 * test devices on requests in debug builds.
 */
package de.cyreno.android.common.ads.mobile.networks;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import de.cyreno.android.common.R;
import de.cyreno.android.common.ads.mobile.BannerAdNetwork;

public class DfpPlacementProxy extends AdTypeProxy {


	public static void addTestDevices(PublisherAdRequest.Builder builder, Context context) {
		// Test devices are added only when the debug resource flag is true; otherwise the builder
		// is left unchanged.
		if (!context.getResources().getBoolean(R.bool.debug)) return;
		String[] testDevices = context.getResources().getStringArray(R.array.dfp_test_devices);
		for (String testDevice : testDevices) {
			builder.addTestDevice(testDevice);
		}
		// One fixed device id is added after the ids from resources.
		builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
	}

	@Override
	@Nullable
	protected BannerAdNetwork getAdNetwork(String placementType) {

		// Each load gets a new network instance. Any other type returns null, which AdTypeProxy
		// reports as a failure.
		if ("banner".equals(placementType)) return new DfpBannerAd();
		if ("native".equals(placementType)) return new DfpNativeAd();
		return null;
	}
}
