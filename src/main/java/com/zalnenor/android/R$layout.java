/*
 * Generated integer ids for the ad view content and interstitial dialog layouts.
 */
package com.zalnenor.android;

public final class R$layout {
  public static final int feedad_ad_view_content = 2131493007;

  public static final int feedad_interstitial_dialog = 2131493008;
}
