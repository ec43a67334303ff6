package de.cyreno.android.common.ads.interstitial;

/**
 * Events a network reports for one interstitial request and display.
 */
public interface InterstitialAdCallback {
  /** Called when an ad is received. */
  void onAdLoaded(InterstitialAdNetwork ad);

  /** Called if the ad fails to load. */
  void onAdFailedToLoad(int errorCode, InterstitialAdNetwork ad);

  /** Called when an ad opens an overlay that covers the screen. */
  void onAdOpened();

  /** Called when the user taps on the ad. */
  void onAdClicked();

  /** Called when the user is instructed to leave the application by an ad. */
  void onAdLeftApplication();

  /** Called when the user returns to the application after an ad. */
  void onAdClosed();
}
