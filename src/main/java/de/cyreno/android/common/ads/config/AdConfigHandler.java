/*
 * Declares what an ad configuration answers: whether an ad type is enabled, and whether a reported
 * ad view should lead to a change.
 */
package de.cyreno.android.common.ads.config;

public interface AdConfigHandler {
  boolean isEnabled(AdType adType);

  boolean notifyAdView(AdType type, Object adTag);
}
