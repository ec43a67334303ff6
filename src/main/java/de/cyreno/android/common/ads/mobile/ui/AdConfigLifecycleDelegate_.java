/*
 * Creates a fresh AdConfigLifecycleDelegate on each call and gives it an AdConfig before init()
 * runs, so init() can read it.
 */
package de.cyreno.android.common.ads.mobile.ui;

import android.content.Context;

import de.cyreno.android.common.ads.config.AdConfig_;

public final class AdConfigLifecycleDelegate_ extends AdConfigLifecycleDelegate {
	private Context context_;

	private AdConfigLifecycleDelegate_(Context context) {
		context_ = context;
		init_();
	}

	public static AdConfigLifecycleDelegate_ getInstance_(Context context) {
		return new AdConfigLifecycleDelegate_(context);
	}

	private void init_() {
		adConfig = AdConfig_.getInstance_(context_);
		init();
	}
}
