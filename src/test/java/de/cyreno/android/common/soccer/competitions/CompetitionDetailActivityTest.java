/*
 * Checks the competition detail screen reached from the soccer tab. A league opens on its current
 * gameday, and its table marks its zones. A cup shows one table per group, each with its own
 * zones. Both tests go through openCompetition, find the displayed fragment with page, and read
 * that fragment's list through zones. Zones reads the adapter's bound rows rather than the visible
 * screen, so rows scrolled out of view are checked too.
 */
package de.cyreno.android.common.soccer.competitions;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.cyreno.android.common.R;
import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class CompetitionDetailActivityTest {

    @Test
    public void aLeagueOpensItsGamedaysAtTodayAndItsTableWithTheZones() {
        Device device = openCompetition("Stub Liga");
        assertTrue(device.screen(), device.current() instanceof CompetitionDetailActivity_);
        // The league is expected to open on "Gameday 6" rather than on its first gameday, which is
        // how the test checks that the gameday page starts at today.
        assertNotNull(device.screen(), device.find("Gameday 6"));
        device.tap("Tabelle");
        // the stand-in's league: top 1, bottom 1 with 1 relegation place, of 6 teams
        assertEquals(Arrays.asList("1 top", "2 -", "3 -", "4 -", "5 bottom relegation", "6 bottom"),
                zones(page(device, CompetitionTableFragment.class).list));
    }

    @Test
    public void aGroupCupShowsEachGroupsTableWithItsOwnZones() {
        Device device = openCompetition("Stub Cup");
        device.tap("Gruppen");
        assertNotNull(device.find("A"));
        // two groups of 4, top 2, bottom 1
        assertEquals(Arrays.asList("1 top", "2 top", "3 -", "4 bottom", "1 top", "2 top", "3 -", "4 bottom"),
                zones(page(device, CompetitionGroupsFragment.class).list));
    }

    /** From the soccer tab: scrolls to the competition's first header and taps it. */
    private static Device openCompetition(String name) {
        Device device = Device.boot();
        device.settle(2000);
        device.tap("Soccer");
        device.settle(3000);
        RecyclerView list = (RecyclerView) device.find("list");
        // The search is bounded to 30 scrolls of 300 px, at most 9000 px, so the loop ends even
        // when the name never appears; the tap below then runs anyway.
        for (int i = 0; i < 30 && device.find(name) == null; i++) {
            list.scrollBy(0, 300);
            device.settle(100);
        }
        device.tap(name);
        device.settle(3000);
        return device;
    }

    private static <T extends Fragment> T page(Device device, Class<T> type) {
        // Returns the first attached fragment of the requested type. If there is none, it throws
        // an AssertionError carrying the screen dump, so the failure shows what was displayed.
        for (Fragment fragment : ((FragmentActivity) device.current()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError(device.screen());
    }

    /** Position and zone mark of every team row, each bound as the list binds it. */
    private static List<String> zones(RecyclerView list) {
        Context context = list.getContext();
        Map<Integer, String> marks = new HashMap<>();
        // A row outside every zone is expected to have a stripe of colour 0. A colour missing from
        // this map makes marks.get return null, and the row then reads "null".
        marks.put(0, "-");
        marks.put(context.getColor(R.color.soccer_table_top), "top");
        marks.put(context.getColor(R.color.soccer_table_top_relegation), "top relegation");
        marks.put(context.getColor(R.color.soccer_table_bottom), "bottom");
        marks.put(context.getColor(R.color.soccer_table_bottom_relegation), "bottom relegation");
        // The wildcard adapter is cast so that createViewHolder and bindViewHolder accept a plain
        // ViewHolder.
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Skipping every other view type, such as group headers, keeps only team rows. For a
            // cup the numbering therefore restarts at 1 for each group.
            if (adapter.getItemViewType(i) != R.id.view_type_soccer_table_item) continue;
            // A fresh holder is created and bound for each position, so the result does not depend
            // on which rows the list has laid out.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, R.id.view_type_soccer_table_item);
            adapter.bindViewHolder(holder, i);
            ViewGroup row = (ViewGroup) holder.itemView;
            // Child 0 is the coloured stripe and child 1 the position text. For example, position
            // "5" with the bottom-relegation colour yields "5 bottom relegation".
            rows.add(((TextView) row.getChildAt(1)).getText() + " " + marks.get(((ColorDrawable) row.getChildAt(0).getBackground()).getColor()));
        }
        return rows;
    }
}
