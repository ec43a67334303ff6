/*
 * Opens the broadcast detail with only a broadcast id, as a reminder or deep link would, for a day
 * the guide has not loaded, so the detail must fetch the broadcast itself. The first test checks
 * the shown fields and the date, then follows the channel link at the end of the list to the
 * channel schedule. The second test opens the same id with the backend down and expects the error
 * view.
 */
package de.cyreno.android.common.epg.ui.detail;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Collections;

import de.cyreno.android.common.epg.ui.activities.EpgChannelDetailActivity_;
import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.Device;
import de.melvono.cyreno.host.StandIns;

import static de.cyreno.android.common.epg.ui.fragments.EpgFragmentTest.detailTime;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
@Config(qualifiers = "h1000dp")
public class EpgDetailActivityTest {

    /** The stand-in's id of the broadcast at 20:15 (its time zone) on the first channel, a day the guide did not load. */
    private static final LocalDate DAY = LocalDate.now(ZoneId.of("Europe/Berlin")).plusDays(5);
    /**
     * The id is "1-", then the day's ISO date without hyphens (yyyy-MM-dd becomes yyyyMMdd), then
     * "2015"; DAY uses a fixed zone, so the day does not shift with the JVM's default zone.
     */
    private static final String ID = "1-" + DAY.toString().replace("-", "") + "2015";

    @Test
    public void theDetailOfAReminderOrDeepLinkLoadsTheBroadcastFromTheIdAloneAndItsChannelLinkOpensTheSchedule() {
        Device device = Device.boot();
        device.settle(2000);
        device.open(EpgDetailActivity_.class.getName(), Collections.singletonMap("broadcastId", ID), null);
        device.settle(1500);
        assertTrue(device.screen(), device.current() instanceof EpgDetailActivity_);
        for (String text : new String[] {"Kommissarin Berg", "Eins Nord", "Crime", "DE 2016", "Detective Berg solves a case in the harbour town.",
                "Erinnern", "Weitere Sendetermine"}) {
            assertNotNull(text + "\n" + device.screen(), device.find(text));
        }
        assertTrue(detailTime(device), detailTime(device).contains(DAY.format(DateTimeFormatter.ofPattern("dd.MM."))));
        RecyclerView list = (RecyclerView) device.find("list");
        // The channel link is the last row, so the list is scrolled to it to have that row laid
        // out before the last child is clicked.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        device.settle(300);
        list.getChildAt(list.getChildCount() - 1).performClick();
        device.settle(1500);
        assertTrue(device.screen(), device.current() instanceof EpgChannelDetailActivity_);
        assertNotNull(device.screen(), device.find("Eins Nord"));
    }

    @Test
    public void aBroadcastThatCannotBeLoadedShowsTheError() {
        Device device = Device.boot();
        device.settle(2000);
        // The backend is switched off after boot but before the detail opens, so only the
        // broadcast load fails.
        StandIns.backend().setUnavailable(true);
        device.open(EpgDetailActivity_.class.getName(), Collections.singletonMap("broadcastId", ID), null);
        device.settle(1500);
        assertNotNull(device.screen(), device.find("errorMessage"));
        assertNotNull(device.find("reloadButton"));
    }
}
