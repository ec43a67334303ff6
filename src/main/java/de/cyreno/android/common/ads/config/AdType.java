/*
 * The ad placements; the config modifiers decide for each one separately whether it is enabled.
 */
package de.cyreno.android.common.ads.config;

public enum AdType {
  BANNER,
  PRE_APP,
  PRE_ROLL
}
