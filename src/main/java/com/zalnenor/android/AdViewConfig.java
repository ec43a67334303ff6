package com.zalnenor.android;

import android.graphics.drawable.Drawable;

/**
 * Display settings an app may change on an ad view.
 */
public interface AdViewConfig {
    /**
     * InterstitialDialog forwards both settings directly to its TextureAdView.
     */
    void setShutterDrawable(Drawable shutterDrawable);

    void setShowLoadingIndicator(boolean showLoadingIndicator);
}
