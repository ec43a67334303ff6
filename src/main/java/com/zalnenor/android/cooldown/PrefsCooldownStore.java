/*
 * Persists each cooldown entry as four separate keys in a private SharedPreferences file, each key
 * being the placement ID plus a fixed suffix. getEntry rebuilds an entry only when all four keys
 * are present, and putEntry writes all four in one edit.
 */
package com.zalnenor.android.cooldown;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnenor.android.functional.Optionals2;

/**
 * Specialized preferences-backed cooldown store.
 */
public final class PrefsCooldownStore implements CooldownStore {

    private final SharedPreferences prefs;

    public PrefsCooldownStore(Context context) {
        this.prefs = context.getSharedPreferences("com.zalnenor.android.cooldown.prefs",
                Context.MODE_PRIVATE);
    }

    @Nullable
    @Override
    public CooldownEntry getEntry(@NonNull String placementId) {
        Optionals2.requireNonNull(placementId);

        // -1 is the "missing" sentinel, so a field actually stored as -1 reads back as no entry at
        // all.
        long time = prefs.getLong(placementId + "-time", -1);
        if (time == -1) {
            return null;
        }

        int currentImp = prefs.getInt(placementId + "-cur_imp", -1);
        if (currentImp == -1) {
            return null;
        }

        int maxImp = prefs.getInt(placementId + "-max_imp", -1);
        if (maxImp == -1) {
            return null;
        }

        int mode = prefs.getInt(placementId + "-mode", -1);
        if (mode == -1) {
            return null;
        }

        // The argument order differs from the field order: the maximum comes before the current
        // count.
        return new CooldownEntry(time, maxImp, currentImp, mode);
    }

    @Override
    public void putEntry(@NonNull String placementId, @NonNull CooldownEntry entry) {
        Optionals2.requireNonNull(placementId);
        Optionals2.requireNonNull(entry);

        // apply() makes all four values visible to getEntry at once and writes them to disk in the
        // background.
        prefs.edit()
                .putLong(placementId + "-time", entry.time)
                .putInt(placementId + "-cur_imp", entry.currentImpressions)
                .putInt(placementId + "-max_imp", entry.maxImpressions)
                .putInt(placementId + "-mode", entry.mode)
                .apply();
    }
}
