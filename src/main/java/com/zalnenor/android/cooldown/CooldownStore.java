package com.zalnenor.android.cooldown;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Represents a storage of cooldown data, public.
 */
public interface CooldownStore {

    /**
     * Returns null when no complete entry exists for the placement.
     */
    @Nullable
    CooldownEntry getEntry(@NonNull String placementId);

    /**
     * Replaces any entry already stored for the placement.
     */
    void putEntry(@NonNull String placementId, @NonNull CooldownEntry entry);
}
