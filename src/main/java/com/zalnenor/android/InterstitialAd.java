package com.zalnenor.android;

/**
 * Handle for a pending interstitial request, returned by FeedAd.requestInterstitialAd.
 */
public interface InterstitialAd extends StandaloneAd {
    /**
     * Cancels this interstitial ad.
     */
    void cancel();
}
