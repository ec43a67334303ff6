package com.zalnenor.android.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnenor.android.InterstitialAd;
import com.zalnenor.android.core.request.RequestResult;

/**
 * A requested interstitial; it stays pending in the manager until it is shown to its end, fails or
 * is canceled.
 */
final class Interstitial implements InterstitialAd {
    private final FeedAdManager manager;
    @NonNull
    final String placementId;
    @Nullable
    RequestResult result;
    /**
     * Set from the clock when the result arrives, and 0 until then.
     */
    long loadedAt;
    @Nullable
    InterstitialDialog dialog;

    Interstitial(FeedAdManager manager, @NonNull String placementId) {
        this.manager = manager;
        this.placementId = placementId;
    }

    @Override
    public void cancel() {
        // Removes only if this ad is still pending for the placement. Dismissing also runs the
        // dialog's dismiss listener.
        manager.pending.remove(placementId, this);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
