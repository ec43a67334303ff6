/*
 * Tests the competition filter opened from the soccer tab's menu. The first test unticks one
 * competition and confirms with done. It then expects the main screen to list games of only the
 * other two competitions, and the settings to store the unticked one as excluded. The second test
 * uses long presses to switch between only-this and all. It then unticks one competition and
 * leaves through home, and expects nothing excluded and all three competitions shown.
 */
package de.cyreno.android.common.soccer.competitions;

import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import de.cyreno.android.common.R;
import de.cyreno.android.common.soccer.settings.SoccerSettings_;
import de.melvono.cyreno.activities.CFMainActivity_;
import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class CompetitionSelectionActivityTest {

    /**
     * The order of NAMES sets the order of the ticks list: [false, false, true] means only "Stub
     * Cup" is ticked.
     */
    private static final String[] NAMES = {"Stub Liga", "Stub Pokal Liga", "Stub Cup"};

    @Test
    public void untickingACompetitionInTheFilterRemovesItsGamesFromTheSoccerTab() {
        Device device = openFilter();
        device.tap("Stub Liga");
        device.menu("menu_item_done");
        device.settle(3000);

        assertTrue(device.screen(), device.current() instanceof CFMainActivity_);
        // With "Stub Liga" unticked, only competitions 2 and 3 still have games listed, and id 1
        // is the one stored as excluded.
        assertEquals(new HashSet<>(Arrays.asList(2, 3)), competitionsShown(device));
        assertEquals(Collections.singleton(1), SoccerSettings_.getInstance_(device.app()).getExcludedCompetitionIds());
    }

    @Test
    public void aLongPressSelectsOnlyThatCompetitionThenAllAgainAndClosingKeepsTheFilter() {
        Device device = openFilter();
        longPress(device, "Stub Cup");
        assertEquals(Arrays.asList(false, false, true), ticks(device));
        longPress(device, "Stub Cup");
        assertEquals(Arrays.asList(true, true, true), ticks(device));
        // This untick is followed by home instead of done, and the assertions below expect it to
        // be dropped.
        device.tap("Stub Liga");
        device.menu("home");
        device.settle(1000);

        assertTrue(device.screen(), device.current() instanceof CFMainActivity_);
        assertTrue(SoccerSettings_.getInstance_(device.app()).getExcludedCompetitionIds().isEmpty());
        assertEquals(new HashSet<>(Arrays.asList(1, 2, 3)), competitionsShown(device));
    }

    private static Device openFilter() {
        Device device = Device.boot();
        device.settle(2000);
        device.tap("Soccer");
        device.settle(3000);
        device.menu("menu_item_filter");
        assertTrue(device.screen(), device.current() instanceof CompetitionSelectionActivity_);
        return device;
    }

    private static void longPress(Device device, String name) {
        ((ViewGroup) device.find(name).getParent()).performLongClick();
        device.settle(300);
    }

    private static List<Boolean> ticks(Device device) {
        List<Boolean> ticks = new ArrayList<>();
        // The checkbox is the first child of the same row that holds the name.
        for (String name : NAMES) ticks.add(((CheckBox) ((ViewGroup) device.find(name).getParent()).getChildAt(0)).isChecked());
        return ticks;
    }

    /** The competitions of the games in the soccer tab (the stand-in's game ids are competition * 1000 + ...). */
    private static Set<Integer> competitionsShown(Device device) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) device.find("list")).getAdapter();
        Set<Integer> competitions = new HashSet<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Only schedule game rows count. The id is divided by 1000 in long arithmetic, so an
            // item id of 2042 gives competition 2.
            if (adapter.getItemViewType(i) == R.id.view_type_soccer_schedule_game) competitions.add((int) (adapter.getItemId(i) / 1000));
        }
        return competitions;
    }
}
