package com.zalnenor.android;

/**
 * Callbacks for an interstitial request; the onError method is passed as the request's error
 * handler.
 */
public interface InterstitialAdListener {
    /**
     * Gets called when an error occurs.
     *
     * @param error details about the error that occurred
     */
    void onError(FeedAdError error);

    /**
     * Gets called when the ad has loaded.
     */
    void onAdLoaded(InterstitialAdDialog adDialog);

    /**
     * Gets called when the ad has been canceled.
     */
    void onCanceled();

    /**
     * Gets called when the ad view has been opened.
     */
    void onOpened();

    /**
     * Gets called when the ad has been skipped by the user.
     */
    void onSkipped();

    /**
     * Gets called when the ad has been played completely.
     */
    void onPlacementComplete();
}
