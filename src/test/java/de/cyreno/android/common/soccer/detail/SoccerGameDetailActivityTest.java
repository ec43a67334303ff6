/*
 * Every test boots the app and enters a game detail through openGame, then reads views by id or
 * text through text and radio. Taps on the vote buttons go through press. An upcoming game is
 * opened by tapping its "-:-" score, and a finished game by tapping its teamPoints view once the
 * list is scrolled back to the top. Tests of failed server calls make the backend from StandIns
 * unavailable around a single action only. The other tests cover stored votes, recreation of the
 * overview, and which tabs show the comment input.
 */
package de.cyreno.android.common.soccer.detail;

import android.content.Intent;
import android.view.View;
import android.widget.Checkable;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.Device;
import de.melvono.cyreno.host.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The game detail from the soccer tab's schedule: header, overview, tickers, check-in and tabs. */
@RunWith(AppRunner.class)
@Config(qualifiers = "h1600dp")
public class SoccerGameDetailActivityTest {

    /** From the start, opens the soccer tab and the first finished game of the schedule, or its first upcoming one. */
    private static Device openGame(boolean finished) {
        Device device = Device.boot();
        device.settle(3000);
        device.tap("Soccer");
        device.settle(3000);
        if (finished) {
            ((RecyclerView) device.find("list")).scrollToPosition(0);
            device.settle(500);
        }
        // The same helper serves both kinds of game, and only the view tapped differs.
        device.tap(finished ? "teamPoints" : "-:-");
        device.settle(3000);
        assertTrue(device.screen(), device.current() instanceof SoccerGameDetailActivity_);
        return device;
    }

    private static String text(Device device, String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    /** The check-in radio buttons share ids with the header, so they are reached through the neutral one. */
    private static View radio(Device device, int index) {
        // Index counts the group's children in layout order; the vote test reads child 0 as the
        // team A button.
        return ((RadioGroup) device.find("checkinNeutral").getParent()).getChildAt(index);
    }

    private static void press(Device device, View view) {
        // The click is performed while the view reports itself pressed, as during a real touch,
        // and the pressed state is cleared afterwards.
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
        device.settle(2000);
    }

    @Test
    public void aFinishedGameShowsItsScoreEventsLineupsAndBothTickers() {
        Device device = openGame(true);
        // The names and score are read before leaving the overview, because the ticker lines below
        // are built from them.
        String a = text(device, "teamAName"), b = text(device, "teamBName"), score = text(device, "scoreView");
        assertNotNull(device.screen(), device.find("Beendet"));
        assertNotNull(device.find("Das Spiel ist beendet."));
        // The pattern requires a quoted text of digits followed by an apostrophe, such as "67'",
        // somewhere in the dump: an event minute.
        assertTrue(device.screen(), device.screen().matches("(?s).*\"\\d+'\".*"));
        assertNotNull(device.find("nameA"));
        assertNotNull(device.find("Zur Tabelle"));

        device.tap("Ticker");
        device.settle(3000);
        assertNotNull(device.screen(), device.find("Kick-off: " + a + " against " + b + "."));
        // The full-time line is expected to contain exactly the score text shown in the header,
        // between the two team names.
        assertNotNull(device.find("Full time: " + a + " " + score + " " + b + "."));
        device.tap("Konferenz");
        device.settle(3000);
        // Splitting on "Kick-off: " into more than three parts means at least three kick-off
        // messages, so the conference lists several games.
        assertTrue(device.screen(), device.screen().split("Kick-off: ").length > 3);
    }

    @Test
    public void aVoteForATeamIsSentStoredAndItsResultShown() {
        Device device = openGame(false);
        assertNotNull(device.find("Für wen bist du?"));
        View teamA = radio(device, 0);
        String name = ((TextView) teamA).getText().toString();
        press(device, teamA);
        assertNotNull(device.screen(), device.find("Du bist für " + name));
        // The first vote from this device shows a count of "1 Fan" for team A.
        assertEquals("1 Fan", text(device, "teamAFansPercent"));

        // A new activity built from a copy of the current intent shows the vote again, so the vote
        // must have been stored and read back, not just kept in the old view.
        device.startActivity(new Intent(device.current().getIntent()));
        device.settle(3000);
        assertNotNull(device.screen(), device.find("Du bist für " + name));
        assertTrue(((Checkable) radio(device, 0)).isChecked());
    }

    @Test
    public void aVoteTheServerDoesNotTakeShowsAnErrorAndKeepsTheQuestion() {
        Device device = openGame(false);
        StandIns.backend().setUnavailable(true);
        try {
            press(device, radio(device, 1));
        } finally {
            StandIns.backend().setUnavailable(false);
        }
        // The error is reported through a toast, while the question stays on screen and the button
        // stays unticked.
        assertEquals("Die Daten konnten nicht geladen werden.", ShadowToast.getTextOfLatestToast());
        assertNotNull(device.screen(), device.find("Für wen bist du?"));
        assertFalse(((Checkable) radio(device, 1)).isChecked());
    }

    @Test
    public void theOverviewKeepsItsTvStreamsWhenTheScreenIsRecreated() {
        Device device = openGame(false);
        // Recreating the activity then scrolling to the top checks that the TV stream block,
        // programInfo, is still in the overview after the rebuild.
        device.current().recreate();
        device.settle(3000);
        ((RecyclerView) device.find("list")).scrollToPosition(0);
        device.settle(500);
        assertNotNull(device.screen(), device.find("programInfo"));
    }

    @Test
    public void allNewsOpensTheNewsTabAndOnlyTheCommentsTabHasTheCommentInput() {
        Device device = openGame(true);
        // The overview has no comment input, which is present only on the comments tab.
        assertNull(device.find("etCreateComment"));
        device.tap("Alle News");
        // "Alle News" switches the pager to page index 1 instead of opening another screen.
        assertEquals(1, ((ViewPager) device.find("viewPager")).getCurrentItem());
        device.tap("Kommentare");
        device.settle(1000);
        assertNotNull(device.screen(), device.find("etCreateComment"));
        device.tap("Übersicht");
        assertNull(device.find("etCreateComment"));
    }
}
