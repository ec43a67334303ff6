package com.zalnenor.android;

/**
 * Passed to InterstitialAdListener.onAdLoaded; the caller decides when to show it.
 */
public interface InterstitialAdDialog extends AdViewConfig {
    /**
     * Sets whether this dialog can be canceled.
     */
    void setCancelable(boolean cancelable);

    /**
     * Shows this dialog.
     */
    void show();
}
