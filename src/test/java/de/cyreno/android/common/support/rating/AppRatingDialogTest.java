/*
 * Sets the rating prompt's usage counters in the StatisticsStore preferences before each boot,
 * then checks at which day counts the prompt appears. The tests rely on a choice made at one boot
 * (rate, later, no thanks) still counting at the next boot within the same test.
 */
package de.cyreno.android.common.support.rating;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.Device;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class AppRatingDialogTest {

    private static final String PROMPT = "Cyreno App bewerten";

    /** Opens the app after the given usage days of this version and usage days in all. */
    private static Device startAfter(int versionDays, int days) {
        SharedPreferences statistics = RuntimeEnvironment.getApplication().getSharedPreferences("StatisticsStore", Context.MODE_PRIVATE);
        // commit writes synchronously, so both counters are stored before the app boots and reads
        // them.
        statistics.edit().putInt("currentAppVersionUsageDays", versionDays).putInt("currentUsageDays", days).commit();
        Device device = Device.boot();
        device.settle(2000);
        return device;
    }

    @Test
    public void thePromptShowsAfterFiveUsageDaysUntilIdleAndRatingOpensTheStorePage() {
        // At 5 and at 36 days the prompt is absent, and at 6 it shows. Once the user has rated, 7
        // days no longer shows it.
        assertNull(startAfter(5, 5).find(PROMPT));
        assertNull(startAfter(36, 36).find(PROMPT));
        Device device = startAfter(6, 6);
        assertNotNull(device.screen(), device.find(PROMPT));
        device.tap("Cyreno App jetzt bewerten");
        assertTrue(device.log().toString(), device.log().toString().contains("dat=https://play.google.com"));
        assertNull(startAfter(7, 7).find(PROMPT));
    }

    @Test
    public void laterAsksAgainOnTheNextUsageDayAndNoThanksNotForThisVersion() {
        // After "Später", a second boot at the same count of 6 shows nothing, and the next count
        // of 7 asks again. After "Nein, danke", 8 no longer asks.
        startAfter(6, 6).tap("Später");
        assertNull(startAfter(6, 6).find(PROMPT));
        Device device = startAfter(7, 7);
        assertNotNull(device.find(PROMPT));
        device.tap("Nein, danke");
        assertNull(startAfter(8, 8).find(PROMPT));
    }
}
