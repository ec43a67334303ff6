/*
 * Checks that the Live-TV tab shows the plan card and five named channels, scrolling to reach
 * later ones, and never shows "Radio Sieben". It also checks that LiveStreamChannelsActivity_,
 * opened directly, reaches the last channel.
 */
package de.cyreno.android.common.livetv.ui.overview;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Collections;

import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.Device;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(AppRunner.class)
public class LiveTvOverviewFragmentTest {

    @Test
    public void theLiveTvTabAndScreenShowTheChannelsWithLiveTvAndThePlanCard() {
        Device device = Device.boot();
        device.settle(2000);
        device.tap("Live-TV");
        device.settle(2000);
        assertNotNull(device.find("Try Pro TV"));
        for (String channel : new String[] {"Eins Nord", "Zwei Sued", "Kanal Drei", "Sport Plus", "Archiv TV"}) {
            // a phone's screen holds a few channels: a swipe brings the later ones
            for (int i = 0; i < 5 && device.find(channel) == null; i++) {
                // "Radio Sieben" is checked at every scroll position, because later rows exist
                // only after a scroll.
                assertNull(device.find("Radio Sieben"));
                device.scroll("list", false);
            }
            assertNotNull(device.screen(), device.find(channel));
        }
        assertNull(device.find("Radio Sieben"));
        device.open("de.cyreno.android.common.livetv.ui.overview.LiveStreamChannelsActivity_", Collections.<String, String>emptyMap(), null);
        device.settle(1000);
        // There are at most five scrolls. If "Archiv TV" still is not found, the next assertion
        // fails and prints the screen.
        for (int i = 0; i < 5 && device.find("Archiv TV") == null; i++) device.scroll("list", false);
        assertNotNull(device.screen(), device.find("Archiv TV"));
    }
}
