package de.cyreno.android.common.ads.config;

/**
 * Enables every ad type and ignores ad views; subclasses narrow this.
 */
public abstract class DefaultAdConfigModifier implements AdConfigModifier {
  /**
   * Protected so subclasses can report their own changes. Null until a listener is set.
   */
  protected OnConfigChangedListener onConfigChangedListener;

  @Override
  public boolean isEnabled(AdType type) {
    return true;
  }

  @Override
  public boolean notifyAdView(AdType type, Object adTag) {
    return false;
  }

  @Override
  public void setOnConfigChangedListener(OnConfigChangedListener listener) {
    // Replaces any earlier listener; null clears it.
    onConfigChangedListener = listener;
  }
}
