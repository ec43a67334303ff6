/*
 * Walks from the soccer tab through a league, its table and one team's detail to that team's
 * schedule. It then requires every game row to show the team's short name on one of its two sides.
 * The fixed waits after the taps give each screen time to load before the next lookup.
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
public class SoccerTeamScheduleActivityTest {

    @Test
    public void theTeamDetailMenuOpensTheScheduleOfThatTeamOnly() {
        Device device = Device.boot();
        device.settle(2000);
        device.tap("Soccer");
        device.settle(3000);
        device.tap("Stub Liga");
        device.settle(3000);
        device.tap("Tabelle");
        device.tap("SV Lindental");
        device.settle(2000);
        device.menu("menu_item_schedule");
        device.settle(3000);

        assertTrue(device.screen(), device.current() instanceof SoccerTeamScheduleActivity_);
        assertNotNull(device.find("SV Lindental"));
        // A non-empty row list is required before the loop so the per-row check cannot pass on no
        // rows. The short name may be on side A or side B.
        List<SoccerGameItemBinding> rows = SoccerScheduleFragmentTest.gameRows((RecyclerView) device.find("list"));
        assertFalse(device.screen(), rows.isEmpty());
        for (SoccerGameItemBinding row : rows) {
            assertTrue("LIN".equals(row.nameA.getText().toString()) || "LIN".equals(row.nameB.getText().toString()));
        }
    }
}
