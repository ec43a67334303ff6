package com.zalnenor.android.core;

import androidx.annotation.NonNull;

/**
 * The placement the service currently requests or plays.
 */
public final class PlacementTracker {
    @NonNull
    public final String placementId;

    PlacementTracker(@NonNull String placementId) {
        this.placementId = placementId;
    }

    /**
     * A null argument gives false rather than throwing.
     */
    public boolean matches(String placementId) {
        return this.placementId.equals(placementId);
    }
}
