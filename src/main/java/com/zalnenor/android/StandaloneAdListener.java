package com.zalnenor.android;

import android.view.View;

/**
 * Callbacks for a standalone ad; the loaded view is both a View and an AdViewConfig.
 */
public interface StandaloneAdListener {
    /**
     * Gets called when an error occurs.
     *
     * @param error details about the error that occurred
     */
    void onError(FeedAdError error);

    /**
     * Gets called when the ad has loaded.
     */
    <T extends View & AdViewConfig> void onAdLoaded(T adView);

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
