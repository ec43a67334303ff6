/*
 * Builds a new AMLAdsManager on each call, with no shared instance, and wires its context, debug
 * override helper and lifecycle delegate before init() runs.
 */
package de.cyreno.android.common.ads.mobile.ui;

import android.content.Context;

import de.cyreno.android.common.helper.debug_override.DebugOverrideUtil_;

public final class AMLAdsManager_ extends AMLAdsManager {
	private Context context_;

	private AMLAdsManager_(Context context) {
		context_ = context;
		init_();
	}

	public static AMLAdsManager_ getInstance_(Context context) {
		return new AMLAdsManager_(context);
	}

	private void init_() {
		context = context_;
		debugOverrideUtil = DebugOverrideUtil_.getInstance_(context_);
		// The delegate is attached before init(), so init() already sees it.
		initLifecycleDelegate(AdConfigLifecycleDelegate_.getInstance_(context_));
		init();
	}
}
