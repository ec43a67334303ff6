/*
 * Read-only view of one native ad's assets for renderers, plus a hook that binds the ad's click
 * handling to a button.
 */
package de.cyreno.android.common.ads.mobile.native_ads;

import android.widget.Button;

public interface NativeAdData {
	Object getActionIconSrc();

	String getBadgeActionUrl();

	Object getBadgeImageSrc();

	String getCta();

	String getDescription();

	Object getMainImageSrc();

	String getSubtitle();

	String getTitle();

	void setActionTarget(Button button);
}
