/*
 * Checks the start and usage-day counters of AppStatistics. The test calls init again and again
 * and, between calls, edits its preference store to fake a previous day or an older version.
 */
package de.cyreno.android.common.app;

import android.content.Context;
import android.content.SharedPreferences;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import de.melvono.cyreno.host.AppRunner;

import static org.junit.Assert.assertEquals;

@RunWith(AppRunner.class)
public class AppStatisticsTest {

    private static void assertCounts(AppStatistics statistics, int starts, int versionStarts, int days, int versionDays) {
        assertEquals(starts, statistics.getCurrentAppStarts());
        assertEquals(versionStarts, statistics.getCurrentAppVersionStarts());
        assertEquals(days, statistics.getCurrentUsageDays());
        assertEquals(versionDays, statistics.getCurrentVersionUsageDays());
    }

    @Test
    public void eachStartIsCountedAndTheFirstStartOfADayOrAVersionCountsItsDay() {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences store = app.getSharedPreferences("StatisticsStore", Context.MODE_PRIVATE);
        AppStatistics statistics = AppStatistics_.getInstance_(app);
        // The instance already reports one start and one day before this test calls init itself.
        assertCounts(statistics, 1, 1, 1, 1);
        statistics.init();
        assertCounts(statistics, 2, 2, 1, 1);
        // Setting the last usage date to yesterday makes the next init count a new day in both day
        // totals.
        store.edit().putString("lastUsageDate", LocalDate.now().minusDays(1).toString()).commit();
        statistics.init();
        assertCounts(statistics, 3, 3, 2, 2);
        // Lowering the stored version code by one looks like an update: version starts and version
        // days restart at 1, while the overall totals keep growing.
        store.edit().putInt("lastAppVersionCode", store.getInt("lastAppVersionCode", 0) - 1).commit();
        statistics.init();
        assertCounts(statistics, 4, 1, 2, 1);
    }
}
