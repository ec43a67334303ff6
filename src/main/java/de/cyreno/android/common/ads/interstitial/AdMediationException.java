/*
 * Checked exception that completes an interstitial request when no ad could be shown.
 */
package de.cyreno.android.common.ads.interstitial;

public class AdMediationException extends Exception {
  public AdMediationException(int errorCode) {
    super();
  }
}
