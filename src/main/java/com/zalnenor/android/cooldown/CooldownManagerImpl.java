/*
 * Tracks a cooldown for each placement as a two-state entry kept in a CooldownStore. startCooldown
 * seeds a counting entry (mode 0) from the result's ad settings. recordImpression then bumps the
 * count and, once the count equals the maximum, turns the entry into mode 1 with an absolute
 * expiry in milliseconds. isCoolingDown is true only while a mode-1 expiry lies in the future; an
 * expired entry stays stored until the next startCooldown replaces it.
 */
package com.zalnenor.android.cooldown;

import androidx.annotation.NonNull;

import com.zalnenor.proto.AdProtos.AdSettings;
import com.zalnenor.android.core.request.RequestResult;
import com.zalnenor.android.functional.Optionals2;

/**
 * Basic implementation of CooldownManager.
 */
public final class CooldownManagerImpl implements CooldownManager {

    private final CooldownStore store;

    public CooldownManagerImpl(CooldownStore store) {
        this.store = store;
    }

    @Override
    public void recordImpression(@NonNull String placementId) {
        Optionals2.requireNonNull(placementId);

        CooldownEntry entry = store.getEntry(placementId);
        // Placements never started, or already in mode 1, are left untouched, so impressions made
        // during a cooldown are not counted.
        if (entry == null || entry.mode != 0) {
            return;
        }

        int currentImpressions = entry.currentImpressions + 1;
        long time = entry.time;
        int mode = 0;

        // Equality, not "at least": with a maximum of 3, counts 1 and 2 stay in mode 0 and the
        // third switches; with time 60 and now 1,000,000 ms, the expiry becomes 1,060,000.
        if (currentImpressions == entry.maxImpressions) {
            // In mode 0 time holds the duration in seconds, so it becomes an absolute expiry here.
            time = System.currentTimeMillis() + entry.time * 1000;
            mode = 1;
        }

        // Entries are immutable, so a replacement is written; in mode 1 the count stays at the
        // maximum.
        entry = new CooldownEntry(time, entry.maxImpressions, currentImpressions, mode);
        store.putEntry(placementId, entry);
    }

    @Override
    public void startCooldown(@NonNull String placementId, @NonNull RequestResult result) {
        Optionals2.requireNonNull(placementId);
        Optionals2.requireNonNull(result);

        final AdSettings settings = result.getTagResponse().getRequest().getSettings();
        final boolean hasCooldown = settings.getCooldown();
        final int cooldownImpressions = settings.getCooldownImpressions();
        final int delaySeconds = settings.getCooldownDuration();

        // Any disabled or non-positive setting leaves the store as it is, including an existing
        // entry.
        if (!hasCooldown || cooldownImpressions <= 0 || delaySeconds <= 0) {
            return;
        }

        CooldownEntry existing = store.getEntry(placementId);
        if (existing != null) {
            // && binds tighter than ||, so the early return happens for any mode-0 entry, or for a
            // mode-1 entry whose expiry is still ahead.
            int mode = existing.mode;
            // impressions are already being counted, or the cooldown is still running
            if (mode == 0 || mode == 1 && existing.time > System.currentTimeMillis()) {
                return;
            }
        }

        // Reached when there is no entry, when a mode-1 entry has expired, or for any other mode
        // value; time holds the duration in seconds.
        CooldownEntry entry = new CooldownEntry(delaySeconds, cooldownImpressions, 0, 0);
        store.putEntry(placementId, entry);
    }

    @Override
    public boolean isCoolingDown(@NonNull String placementId) {
        Optionals2.requireNonNullWithMessage(placementId, "placement ID must not be null");
        CooldownEntry entry = store.getEntry(placementId);
        // An expiry equal to the current time already counts as finished.
        return entry != null && entry.mode == 1 && entry.time > System.currentTimeMillis();
    }
}
