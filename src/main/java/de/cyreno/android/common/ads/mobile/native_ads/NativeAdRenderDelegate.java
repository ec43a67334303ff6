/*
 * Lets an ad container supply the renderer used to draw native ads inside it.
 */
package de.cyreno.android.common.ads.mobile.native_ads;

public interface NativeAdRenderDelegate {
	NativeAdRenderer getNativeAdRenderer();
}
