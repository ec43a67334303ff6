/*
 * Checks the soccer schedule list in three steps. It opens with today in view; after scrolling to
 * its end it holds the expected game days up to the end of next month; and the top button brings
 * today back into view. gameRows, shared with the live TV and team schedule tests, binds each game
 * row through the adapter.
 */
package de.cyreno.android.common.soccer.schedule;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import de.cyreno.android.common.R;
import de.cyreno.android.common.databinding.SoccerGameItemBinding;
import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.Device;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class SoccerScheduleFragmentTest {

    @Test
    public void theSoccerTabOpensAtTodayWithTheGamesOfThisMonthAndPagesToTheNext() {
        Device device = Device.boot();
        device.settle(2000);
        device.tap("Soccer");
        device.settle(3000);
        RecyclerView list = (RecyclerView) device.find("list");
        SoccerScheduleAdapter adapter = (SoccerScheduleAdapter) list.getAdapter();
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        // Today is taken in the Berlin zone and rebuilt as a Joda DateTime at midnight. This lets
        // equals() match the day dates that getItemDate returns, which the test expects at
        // midnight.
        LocalDate standIn = LocalDate.now(ZoneId.of("Europe/Berlin")); // the stand-in's today
        DateTime today = new DateTime(standIn.getYear(), standIn.getMonthValue(), standIn.getDayOfMonth(), 0, 0);
        assertNotNull(device.find("Spielplan"));
        assertTrue(device.screen(), showsDay(adapter, layout, today));

        // Scrolling to the last item is what makes the list page on to the next month. The wait
        // gives that load time before all item dates are collected into the set.
        list.scrollToPosition(adapter.getItemCount() - 1);
        device.settle(3000);
        Set<DateTime> days = new HashSet<>();
        for (int i = 0; i < adapter.getItemCount(); i++) days.add(adapter.getItemDate(i));
        // the stand-in's weekly gamedays: the league's 5 weeks back to 4 ahead, the others' 3 back to 2 ahead on days +1, +3
        DateTime from = today.withDayOfMonth(1), to = from.plusMonths(2);
        for (int week = -5; week <= 4; week++) {
            for (int offset : new int[] {0, 1, 3}) {
                DateTime day = today.plusWeeks(week).plusDays(offset);
                // && binds tighter than ||, so offset 0 (the league day) is checked for weeks -5
                // to 4, while offsets 1 and 3 are checked only for weeks -3 to 2, and every day
                // must lie inside the window. From 15 March: week -3 with offset 3 gives 25
                // February and is skipped; week 2 with offset 1 gives 30 March and must be
                // present.
                if ((offset == 0 || week >= -3 && week <= 2) && !day.isBefore(from) && day.isBefore(to)) {
                    assertTrue(day + " missing", days.contains(day));
                }
            }
        }

        // btnTop must scroll back far enough that today is visible again after the list was paged
        // to its end.
        device.tap("btnTop");
        device.settle(1000);
        assertTrue(device.screen(), showsDay(adapter, layout, today));
    }

    /** The game rows of the whole list, each bound as the list binds it. */
    static List<SoccerGameItemBinding> gameRows(RecyclerView list) {
        // A fresh view holder is created and bound for each position whose view type is the game
        // type, instead of reading the recycler's attached children, so every game position is
        // covered. The unchecked cast lets createViewHolder and bindViewHolder be called with the
        // plain ViewHolder type.
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        List<SoccerGameItemBinding> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) != R.id.view_type_soccer_schedule_game) continue;
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, R.id.view_type_soccer_schedule_game);
            adapter.bindViewHolder(holder, i);
            rows.add(DataBindingUtil.getBinding(holder.itemView));
        }
        return rows;
    }

    private static boolean showsDay(SoccerScheduleAdapter adapter, LinearLayoutManager layout, DateTime day) {
        // Scans the positions from the first to the last visible item, both inclusive. It returns
        // true as soon as one of them carries the given day.
        for (int i = layout.findFirstVisibleItemPosition(); i <= layout.findLastVisibleItemPosition(); i++) {
            if (day.equals(adapter.getItemDate(i))) return true;
        }
        return false;
    }
}
