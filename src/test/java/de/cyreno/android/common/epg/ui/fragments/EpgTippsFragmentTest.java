/*
 * Checks the Highlights tab of the guide. The tips for today and for another day must be listed,
 * and a tapped tip opens its detail on that day. Tips and the top 10 must still show with the
 * backend down after start. When every channel is hidden, the tab shows a message whose single
 * link leads to the channel settings. listTexts gathers the texts of all cards by scrolling to
 * each position, since the list only holds views for the rows on screen.
 */
package de.cyreno.android.common.epg.ui.fragments;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.cyreno.android.common.R;
import de.cyreno.android.common.epg.ui.activities.EpgChannelSettingsActivity_;
import de.cyreno.android.common.epg.ui.detail.EpgDetailActivity_;
import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.Device;
import de.melvono.cyreno.host.StandIns;

import static de.cyreno.android.common.epg.ui.fragments.EpgFragmentTest.detailTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
@Config(qualifiers = "h1000dp")
public class EpgTippsFragmentTest {

    /**
     * The tip titles expected for any day; checked with containsAll, so order and extra texts do
     * not matter.
     */
    private static final List<String> TIPS = Arrays.asList("Kommissarin Berg", "Der grosse Abend", "Die Insel", "Das Kuechenduell",
            "Reise an die Kueste", "Tiere im Wald", "Stadt bei Nacht");

    /** The texts of every card of the list, scrolled through from the top. */
    private static List<String> listTexts(Device device) {
        RecyclerView list = (RecyclerView) device.find("list");
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each position is scrolled into view and settled before the lookup, because recycled
            // rows off screen have no view; if it is still null, the card is skipped.
            list.scrollToPosition(i);
            device.settle(0);
            View card = list.getLayoutManager().findViewByPosition(i);
            if (card != null) collect(card, texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Depth-first and in child order; empty texts are skipped and duplicates kept.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }

    @Test
    public void theTipsTabListsTheTipsOfTodayAndOfAnotherDayAndATapOpensTheDetail() {
        Device device = Device.boot();
        device.settle(2000);
        device.tap("Highlights");
        device.settle(1000);
        assertTrue(device.screen(), listTexts(device).containsAll(TIPS));

        DateTime day = DateTime.now().plusDays(3);
        device.tap(day.toString("dd.MM."));
        device.settle(1500);
        assertTrue(device.screen(), listTexts(device).containsAll(TIPS));
        ((RecyclerView) device.find("list")).scrollToPosition(0);
        device.settle(0);
        device.tap("Kommissarin Berg");
        device.settle(1000);
        assertTrue(device.screen(), device.current() instanceof EpgDetailActivity_);
        assertTrue(detailTime(device), detailTime(device).contains(day.toString("dd.MM.")));
        assertNotNull(device.find("Detective Berg solves a case in the harbour town."));
    }

    @Test
    public void theHighlightsComeFromTheDataPreloadedAtTheStart() {
        Device device = Device.boot();
        device.settle(2000);
        // With the backend off right after boot, the tips can only come from data loaded at the
        // start.
        StandIns.backend().setUnavailable(true);
        device.tap("Highlights");
        device.settle(1000);
        assertTrue(device.screen(), listTexts(device).containsAll(TIPS));

        ((RecyclerView) device.find("list")).scrollToPosition(0);
        device.settle(0);
        // The top 10 lists rank numbers as separate texts, so "1", "2" and "10" are searched as
        // whole entries, and rank order is checked through the titles' positions.
        device.tap("radioTop10");
        device.settle(300);
        List<String> top10 = listTexts(device);
        for (String entry : new String[] {"1", "Kommissarin Berg", "2", "Der grosse Abend", "10", "Wissen kompakt"}) {
            assertTrue(entry + " in " + top10, top10.contains(entry));
        }
        assertTrue(top10.indexOf("Kommissarin Berg") < top10.indexOf("Wissen kompakt"));
    }

    @Test
    public void withoutTipsOnTheChosenChannelsTheTabLinksToTheChannelChoice() {
        Device device = Device.boot();
        device.settle(2000);
        device.menu("menu_item_settings");
        for (String channel : new String[] {"Eins Nord", "Zwei Sued", "Kanal Drei", "Sport Plus", "Archiv TV"}) {
            ((View) device.find(channel).getParent()).findViewById(R.id.btnSelected).performClick();
        }
        device.menu("menu_item_done");
        device.settle(1000);
        device.tap("Highlights");
        device.settle(1000);

        TextView message = (TextView) device.find(device.app().getString(R.string.epg_no_tipps));
        assertNotNull(device.screen(), message);
        // The message must carry exactly one ClickableSpan; its onClick is called directly with
        // the message view.
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.getText().length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(message);
        device.settle(1000);
        assertTrue(device.screen(), device.current() instanceof EpgChannelSettingsActivity_);
    }
}
