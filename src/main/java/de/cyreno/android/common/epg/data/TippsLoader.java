/*
 * Fetches broadcast tipps from the API for the calendar day of a given time and keeps each result
 * in an in-memory map keyed by that day's start.
 */
package de.cyreno.android.common.epg.data;

import de.cyreno.android.api.models.BroadcastTipps;
import de.cyreno.android.common.api.connector.CFApi;
import de.cyreno.android.common.helper.Futures;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import java8.util.concurrent.CompletableFuture;

import org.joda.time.DateTime;

/**
 * Loads the broadcast tipps for a given day.
 * Caches the loaded tipps per day.
 */
public class TippsLoader {

    CFApi api;
    /**
     * Keys are start-of-day DateTimes. Joda equality also compares chronology and zone, so the
     * same day taken in another zone is a separate entry.
     */
    private Map<DateTime, BroadcastTipps> cache = new HashMap<>();

    public CompletableFuture<BroadcastTipps> getTips(DateTime dateTime) {
        final DateTime startOfDay = dateTime.withTimeAtStartOfDay();

        // On a cache miss the date string is year-month-day with no zero padding, so single-digit
        // months and days appear as one digit. The value is cached only after the request
        // succeeds, so two calls for the same day made before the first completes each send a
        // request.
        return cache.containsKey(startOfDay) ?
                CompletableFuture.completedFuture(cache.get(startOfDay))
                : api.methods()
                .getEpgTipps(String.format(Locale.ENGLISH, "%d-%d-%d", startOfDay.getYear(), startOfDay.getMonthOfYear(), startOfDay.getDayOfMonth()))
                .thenApply(Futures.sideEffect(tipps -> cache.put(startOfDay, tipps)));
    }

    /** Clears this {@link TippsLoader}'s cache */
    public void clearCache() {
        cache.clear();
    }

}
