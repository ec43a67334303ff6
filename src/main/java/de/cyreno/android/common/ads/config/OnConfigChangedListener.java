/*
 * Callback a modifier calls with itself when its ad settings may have changed.
 */
package de.cyreno.android.common.ads.config;

public interface OnConfigChangedListener {
  void onConfigChanged(AdConfigModifier configModifier);
}
