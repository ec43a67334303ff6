/*
 * Tests the programme guide and holds static helpers that the other EPG tests import. pagers
 * collects the per-channel pagers from the rows that are laid out. guideChannels reads each
 * pager's private channel by reflection. shownPage finds the page at a pager's current item, and
 * detailTime reads the time line of an open detail. The tests check the channel order, the
 * broadcast running now, another day's prime time, and that channels stay when their broadcasts
 * fail to load.
 */
package de.cyreno.android.common.epg.ui.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.cyreno.android.api.models.Channel;
import de.cyreno.android.common.R;
import de.cyreno.android.common.epg.ui.detail.EpgDetailActivity_;
import de.cyreno.android.common.epg.ui.views.EpgBroadcastsPager;
import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.Device;
import de.melvono.cyreno.host.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
@Config(qualifiers = "h1000dp")
public class EpgFragmentTest {

    public static List<EpgBroadcastsPager> pagers(Device device) {
        // Only rows that are laid out are children of the RecyclerView, so the result depends on
        // the screen height @Config sets.
        RecyclerView list = (RecyclerView) device.find("list");
        List<EpgBroadcastsPager> pagers = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            EpgBroadcastsPager pager = list.getChildAt(i).findViewById(R.id.pager);
            if (pager != null) pagers.add(pager);
        }
        return pagers;
    }

    public static List<String> guideChannels(Device device) throws Exception {
        // EpgBroadcastsPager keeps its channel in a private field, read by reflection; names come
        // out in row order.
        Field channel = EpgBroadcastsPager.class.getDeclaredField("channel");
        channel.setAccessible(true);
        List<String> names = new ArrayList<>();
        for (EpgBroadcastsPager pager : pagers(device)) names.add(((Channel) channel.get(pager)).getName());
        return names;
    }

    /** The page of the pager's current item (by the position the pager keeps in the page's layout params). */
    public static ViewGroup shownPage(ViewPager pager) throws ReflectiveOperationException {
        // ViewPager.LayoutParams.position is not public, so it is read by reflection; decor
        // children are skipped as they are no pages.
        Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
        position.setAccessible(true);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (!((ViewPager.LayoutParams) page.getLayoutParams()).isDecor
                    && position.getInt(page.getLayoutParams()) == pager.getCurrentItem()) return (ViewGroup) page;
        }
        // Null when no page has the current position; tapShownPage would then fail with a
        // NullPointerException.
        return null;
    }

    public static void tapShownPage(Device device, ViewPager pager) throws ReflectiveOperationException {
        shownPage(pager).performClick();
        device.settle(1500);
    }

    /** The time line of the detail's title section. */
    public static String detailTime(Device device) {
        // The detail list's first row is the title section, and its child at index 1 holds the
        // time text.
        ViewGroup title = (ViewGroup) ((RecyclerView) device.find("list")).getChildAt(0);
        return ((TextView) title.getChildAt(1)).getText().toString();
    }

    @Test
    public void theGuideShowsWhatRunsNowAndTheBroadcastsOfAnotherChosenDay() throws Exception {
        Device device = Device.boot();
        device.settle(2000);
        assertEquals(Arrays.asList("Eins Nord", "Zwei Sued", "Kanal Drei", "Sport Plus", "Archiv TV"), guideChannels(device));

        tapShownPage(device, pagers(device).get(0));
        assertTrue(device.screen(), device.current() instanceof EpgDetailActivity_);
        assertNotNull(device.find("Eins Nord"));
        // A running broadcast's detail shows a progress range, found by the " – " separator.
        assertTrue("runs now, so the detail shows its progress\n" + device.screen(), device.screen().contains(" – "));
        // A broadcast running now may have started on the previous day, so "Gestern" is accepted
        // besides "Heute".
        assertTrue(detailTime(device), detailTime(device).matches("(Heute|Gestern) .*"));
        device.back();

        DateTime day = DateTime.now().plusDays(2);
        device.tap(day.toString("dd.MM."));
        // btnPrime jumps to prime time on the chosen day; the second pager then shows Zwei Sued's
        // broadcast.
        device.tap("btnPrime");
        device.settle(1500);
        tapShownPage(device, pagers(device).get(1));
        assertTrue(device.screen(), detailTime(device).contains(day.toString("dd.MM.")));
        assertNotNull(device.find("Zwei Sued"));
    }

    @Test
    public void aChannelWhoseBroadcastsFailToLoadStaysInTheGuideWithoutBroadcasts() throws Exception {
        Device device = Device.boot();
        device.settle(2000);
        // Turned off after the first load, so only the new day's broadcasts fail to load.
        StandIns.backend().setUnavailable(true);
        device.tap(DateTime.now().plusDays(3).toString("dd.MM."));
        device.settle(1500);
        assertEquals(5, guideChannels(device).size());
        for (EpgBroadcastsPager pager : pagers(device)) {
            // The shown page's second child holds the title text, which must be empty for every
            // channel.
            assertEquals("", ((TextView) ((ViewGroup) shownPage(pager).getChildAt(1)).getChildAt(0)).getText().toString());
        }
    }
}
