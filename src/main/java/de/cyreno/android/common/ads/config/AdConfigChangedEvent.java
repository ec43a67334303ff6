/*
 * An event posted on the application event bus when the enabled state of one ad type changes,
 * carrying that type and its new state.
 */
package de.cyreno.android.common.ads.config;

public class AdConfigChangedEvent {
  private final AdType adType;
  private final boolean isEnabled;

  public AdConfigChangedEvent(AdType adType, boolean isEnabled) {
    this.adType = adType;
    this.isEnabled = isEnabled;
  }

  public AdType getAdType() {
    return adType;
  }

  public boolean isEnabled() {
    return isEnabled;
  }
}
