package de.cyreno.android.common.ads.config;

/**
 * One layer of the ad configuration; AdConfig asks each modifier in turn.
 */
public interface AdConfigModifier {
  boolean isEnabled(AdType type);

  /**
   * @return true if the ad view hides ads from now on.
   */
  boolean notifyAdView(AdType type, Object adTag);

  /**
   * DefaultAdConfigModifier keeps a single listener; a later call replaces the earlier one.
   */
  void setOnConfigChangedListener(OnConfigChangedListener listener);
}
