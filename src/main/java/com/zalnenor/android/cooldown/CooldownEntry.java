package com.zalnenor.android.cooldown;

/**
 * Represents a single cooldown entry tied to a placement. Every entry has its own
 * set of invariants; see mode.
 */
final class CooldownEntry {

    /**
     * If mode is 0:
     *   time is the duration of the cooldown
     *   currentImpressions is the count of recorded impressions
     *   maxImpressions is the maximum of impressions to record before entering cooldown
     *
     * If mode is 1:
     *   time is the expiration time of the cooldown
     *   currentImpressions is the count of recorded impressions
     *   maxImpressions is the maximum of impressions to record before entering cooldown
     */
    final long time;
    final int currentImpressions, maxImpressions, mode;

    /**
     * Arguments come as time, max, current, mode, while the fields and equals list max before
     * current; callers must keep that order or the two counts swap.
     */
    CooldownEntry(long time, int maxImpressions, int currentImpressions, int mode) {
        this.time = time;
        this.maxImpressions = maxImpressions;
        this.currentImpressions = currentImpressions;
        this.mode = mode;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;

        CooldownEntry that = (CooldownEntry) other;

        if (time != that.time) return false;
        if (maxImpressions != that.maxImpressions) return false;
        if (currentImpressions != that.currentImpressions) return false;
        return mode == that.mode;
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits of time into the low 32 so entries that differ only in the upper
        // half of time still hash differently.
        int result = (int) (time ^ (time >>> 32));
        result = 31 * result + maxImpressions;
        result = 31 * result + currentImpressions;
        result = 31 * result + mode;
        return result;
    }
}
