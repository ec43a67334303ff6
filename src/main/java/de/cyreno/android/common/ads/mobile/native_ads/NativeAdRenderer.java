/*
 * Turns native ad data into a view, using the given container as the context for inflation.
 */
package de.cyreno.android.common.ads.mobile.native_ads;

import android.view.View;
import android.view.ViewGroup;

public interface NativeAdRenderer {
	View renderNativeAd(NativeAdData nativeAdData, ViewGroup attachToContainer);
}
