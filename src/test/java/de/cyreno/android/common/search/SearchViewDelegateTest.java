/*
 * Drives the toolbar search and reads the result list back as text, where section headers are rows
 * of their own. The tests check that live broadcasts come first, where a tap on each kind of
 * result leads, and that short queries, backend failures and closing the search all leave no
 * results. texts() flattens each row into brackets, and tapRowAfter() clicks the row below a
 * header.
 */
package de.cyreno.android.common.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import de.cyreno.android.common.R;
import de.cyreno.android.common.epg.ui.activities.EpgChannelDetailActivity_;
import de.cyreno.android.common.epg.ui.detail.EpgDetailActivity_;
import de.cyreno.android.common.livetv.ui.livetv_player.LiveTvPlayerActivity_;
import de.melvono.cyreno.activities.CFMainActivity_;
import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.Device;
import de.melvono.cyreno.host.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class SearchViewDelegateTest {

    /**
     * Boots first; the two-argument overload searches on a device that is already running.
     */
    private static Device search(String query) {
        Device device = Device.boot();
        device.settle(2000);
        return search(device, query);
    }

    /**
     * Opens search, types into the "edit" field and settles before any rows are read.
     */
    private static Device search(Device device, String query) {
        device.tap("menu_search");
        device.type("edit", query);
        device.settle(1000);
        return device;
    }

    /** The result rows, each as the texts it shows. */
    private static List<View> rows(Device device) {
        // Only children attached to the RecyclerView are counted, so rows scrolled out of view are
        // absent.
        RecyclerView list = device.current().findViewById(R.id.search_view).findViewById(R.id.list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    private static String text(View view) {
        // Each TextView adds its text and a space, and other leaf views add nothing. A row showing
        // "A" and "B" gives "A B " before trim.
        if (view instanceof TextView) return ((TextView) view).getText() + " ";
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    private static String texts(Device device) {
        StringBuilder out = new StringBuilder();
        // A "Sender" header followed by one channel row gives "[Sender][Eins Nord]". An empty list
        // gives "".
        for (View row : rows(device)) out.append('[').append(text(row).trim()).append(']');
        return out.toString();
    }

    private static void tapRowAfter(Device device, String header) {
        List<View> rows = rows(device);
        for (int i = 0; i < rows.size(); i++) {
            if (text(rows.get(i)).trim().equals(header)) {
                // The row at i + 1 is the first result under the header. The header is matched by
                // its whole trimmed text and must not be the last attached row.
                rows.get(i + 1).performClick();
                device.settle(1000);
                return;
            }
        }
        throw new AssertionError("no " + header + " in " + texts(device));
    }

    @Test
    public void liveBroadcastsComeFirstThenShowsAndATapOpensTheShowOrThePlayer() {
        Device device = Device.boot();
        device.settle(2000);
        device.tap("Live-TV");
        device.settle(1000);
        // The title of a broadcast on air now is used as the query, so it matches both a live
        // result and a show.
        String live = ((TextView) device.find("broadcastTitle")).getText().toString();
        search(device, live);
        String texts = texts(device);
        // Live results lead the list, and the show with the same title follows under "Serien &
        // Formate".
        assertTrue(texts, texts.startsWith("[Jetzt live][" + live));
        assertTrue(texts, texts.indexOf("[Jetzt live]") < texts.indexOf("[Serien & Formate][" + live));

        tapRowAfter(device, "Serien & Formate");
        assertTrue(device.current() instanceof EpgDetailActivity_);
        // A show result passes a "show" extra, while a broadcast result passes "broadcast".
        assertNotNull(device.current().getIntent().getExtras().get("show"));
        device.back();
        tapRowAfter(device, "Jetzt live");
        assertTrue(device.screen(), device.current() instanceof LiveTvPlayerActivity_);
    }

    @Test
    public void channelAndBroadcastResultsOpenTheChannelScheduleAndTheBroadcast() {
        // "eins" matches only the channel Eins Nord, whose row opens that channel's schedule.
        Device device = search("eins");
        assertEquals("[Sender][Eins Nord]", texts(device));
        tapRowAfter(device, "Sender");
        assertTrue(device.current() instanceof EpgChannelDetailActivity_);
        device.back();
        device.type("edit", "Nachrichten");
        device.settle(1000);
        assertTrue(texts(device), texts(device).contains("[Sendungen][Nachrichten am Tag"));
        tapRowAfter(device, "Sendungen");
        assertTrue(device.current() instanceof EpgDetailActivity_);
        assertNotNull(device.current().getIntent().getExtras().get("broadcast"));
    }

    @Test
    public void shortQueriesAndFailedSearchesShowNothingAndClosingRestoresTheScreen() {
        // A two-letter query produces no rows.
        Device device = search("Ei");
        assertEquals("", texts(device));
        // While the backend is unavailable, the failed search shows no rows. Results return once
        // it is available again.
        StandIns.backend().setUnavailable(true);
        device.type("edit", "Tiere");
        device.settle(1000);
        assertEquals("", texts(device));
        StandIns.backend().setUnavailable(false);
        device.type("edit", "Eins");
        device.settle(1000);
        assertEquals("[Sender][Eins Nord]", texts(device));
        device.tap("closeButton");
        // After closing, find no longer returns search_view, and its list adapter holds zero
        // items.
        assertNull(device.find("search_view"));
        assertEquals(0, ((RecyclerView) device.current().findViewById(R.id.search_view).findViewById(R.id.list)).getAdapter().getItemCount());
        assertTrue(device.current() instanceof CFMainActivity_);
    }
}
