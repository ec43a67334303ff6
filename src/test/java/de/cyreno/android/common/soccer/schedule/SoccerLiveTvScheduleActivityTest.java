/*
 * Opens the live TV schedule from the soccer tab's menu and inspects every game row the adapter
 * can bind. Each row's name and start-time text together must contain " auf ", which the test
 * takes as the mark of a game shown with its channel.
 */
package de.cyreno.android.common.soccer.schedule;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import de.cyreno.android.common.databinding.SoccerGameItemBinding;
import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.Device;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class SoccerLiveTvScheduleActivityTest {

    /** Finished games show no start time; the stand-in's cup plays on a channel that has no live TV. */
    @Test
    public void theLiveTvScheduleShowsOnlyRunningAndComingGamesWithALiveTvChannel() {
        Device device = Device.boot();
        device.settle(2000);
        device.tap("Soccer");
        device.settle(1500);
        device.menu("menu_item_livetv");
        device.settle(3000);
        assertTrue(device.current() instanceof SoccerLiveTvScheduleActivity_);

        assertNotNull(device.screen(), device.find("Fußball live im TV"));
        // gameRows binds rows through the adapter, so rows outside the visible area are checked
        // too. The emptiness check comes first because the loop alone would pass on an empty list.
        List<SoccerGameItemBinding> rows = SoccerScheduleFragmentTest.gameRows((RecyclerView) device.find("list"));
        assertFalse(device.screen(), rows.isEmpty());
        for (SoccerGameItemBinding row : rows) {
            String text = row.nameA.getText() + " " + row.starttime.getText();
            assertTrue(text, text.contains(" auf "));
        }
    }
}
