/*
 * Checks the German relative time text that UpdatingTimeView shows for a broadcast's start and
 * end: how far off the start is, how long it has run, how long is left, or how long ago it ended.
 */
package de.cyreno.android.common.ui.views;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import de.melvono.cyreno.host.AppRunner;

import static org.junit.Assert.assertEquals;

@RunWith(AppRunner.class)
public class UpdatingTimeViewTest {

    /**
     * Builds a fresh view on the test application, hands it start and end through the static
     * setter, and returns the text it then shows.
     */
    private static String shown(DateTime start, DateTime end) {
        UpdatingTimeView view = new UpdatingTimeView(RuntimeEnvironment.getApplication());
        UpdatingTimeView.setTime(view, start, end);
        return view.getText().toString();
    }

    @Test
    public void aBroadcastShowsWhenItStartsTheNearerEndWhileItRunsAndWhenItEnded() {
        DateTime now = DateTime.now();
        assertEquals("in 1 Stunde und 30 Minuten", shown(now.plusMinutes(90).plusSeconds(5), now.plusHours(3)));
        // While a broadcast runs, the nearer bound is shown: 10 minutes since the start beats 60
        // to the end here, and 20 to the end beats 60 since the start below.
        assertEquals("seit 10 Minuten", shown(now.minusMinutes(10).minusSeconds(5), now.plusHours(1)));
        assertEquals("noch 20 Minuten", shown(now.minusHours(1), now.plusMinutes(20).plusSeconds(5)));
        assertEquals("vor 2 Stunden und 0 Minuten", shown(now.minusHours(3), now.minusHours(2).minusSeconds(5)));
        assertEquals("more than a day counts in hours", "in 51 Stunden und 0 Minuten", shown(now.plusHours(51).plusSeconds(5), now.plusHours(53)));
    }
}
