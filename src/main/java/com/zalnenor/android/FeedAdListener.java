package com.zalnenor.android;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Process-wide callbacks of the in-feed placements; called on the main thread.
 */
public interface FeedAdListener {
    void onOpened(@NonNull String placementId);

    void onAdLoaded(@NonNull String placementId);

    void onPlacementComplete(@NonNull String placementId);

    /**
     * placementId is null when the service had no placement at the time of the error.
     */
    void onError(@Nullable String placementId, @NonNull FeedAdError error);
}
