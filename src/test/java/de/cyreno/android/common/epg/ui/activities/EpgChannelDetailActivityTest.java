/*
 * Opens a channel's schedule from its logo in the guide, checks that the shows of the current day
 * are listed, then switches to a day two ahead. A broadcast opened from that day must show the
 * chosen date in its detail, which is read with EpgFragmentTest.detailTime.
 */
package de.cyreno.android.common.epg.ui.activities;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import de.cyreno.android.common.epg.ui.detail.EpgDetailActivity_;
import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.Device;

import static de.cyreno.android.common.epg.ui.fragments.EpgFragmentTest.detailTime;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
@Config(qualifiers = "h1000dp")
public class EpgChannelDetailActivityTest {

    @Test
    public void theChannelScheduleShowsTheChosenDayAndOpensItsBroadcasts() {
        Device device = Device.boot();
        device.settle(2000);
        device.tap("channelImage");
        device.settle(1000);
        assertTrue(device.screen(), device.current() instanceof EpgChannelDetailActivity_);
        assertNotNull(device.find("Eins Nord"));
        for (String show : new String[] {"Guten Morgen Nord", "Das Kuechenduell", "Kommissarin Berg", "Spaetabend"}) {
            assertNotNull(show + "\n" + device.screen(), device.find(show));
        }

        // Day tabs are labelled dd.MM., and the same text must appear in the detail's time line.
        DateTime day = DateTime.now().plusDays(2);
        device.tap(day.toString("dd.MM."));
        device.settle(1000);
        device.tap("Kommissarin Berg");
        device.settle(1000);
        assertTrue(device.screen(), device.current() instanceof EpgDetailActivity_);
        assertTrue(detailTime(device), detailTime(device).contains(day.toString("dd.MM.")));
    }
}
