package com.zalnenor.android.cooldown;

import androidx.annotation.NonNull;

import com.zalnenor.android.core.request.RequestResult;

/**
 * Provides interface for behaviour related to enabling/disabling placements when
 * a requested placement is under cooldown.
 */
public interface CooldownManager {

    /**
     * Records an impression for a placement. If the maximum number of impressions are reached,
     * the placement will go into cooldown for the duration specified.
     *
     * If the placement is currently under cooldown, this is a no-op.
     *
     * @param placementId placement ID to record an impression on
     */
    void recordImpression(@NonNull String placementId);

    /**
     * Starts counting impressions on a placement using the cooldown settings of the result.
     * If impressions are already being counted or the placement is currently under cooldown,
     * this is a no-op.
     *
     * @param placementId placement to start cooldown on
     * @param result request result that contains cooldown settings
     */
    void startCooldown(@NonNull String placementId, @NonNull RequestResult result);

    /**
     * Determines whether the given placement is in cooldown.
     *
     * @param placementId placement ID to query
     * @return true if the placement is under cooldown, false if not
     */
    boolean isCoolingDown(@NonNull String placementId);
}
