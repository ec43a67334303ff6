/*
 * Drives the comments tab of tomorrow's soccer game and checks the outcome against the backend
 * from StandIns. The outcome is read either as the raw JSON that listed fetches over HTTP or as
 * the reports the backend records. openTomorrowsGameComments logs in first when asked, since the
 * login state decides what tapping the input and report buttons does.
 */
package de.cyreno.android.common.comments.user;


import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import de.cyreno.android.common.user.ActingUser_;
import de.cyreno.android.common.user.ui.login.AuthActivity_;
import de.cyreno.android.common.soccer.SoccerSteps;
import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.Device;
import de.melvono.cyreno.host.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class UserCommentsFragmentTest {

    /** The stand-in's game 2040 (Talheim – Felsberg) is always tomorrow; one comment by another user is on it. */
    private static Device openTomorrowsGameComments(boolean loggedIn) {
        Device device = Device.boot();
        device.settle(2000);
        if (loggedIn) ActingUser_.getInstance_(device.app()).login("test@example.com", "secret123");
        SoccerSteps.openTomorrowsGame(device);
        device.tap("Kommentare");
        device.settle(1000);
        return device;
    }

    private static String listed() throws Exception {
        // Reads the backend's comment list for game 2040 directly over HTTP, independent of what
        // the app shows.
        try (InputStream in = new URL(StandIns.backend().getBaseUrl() + "1/community/comments?show_id=soccer-game-2040").openStream()) {
            // The "\\A" delimiter makes Scanner return the whole stream as a single token.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void aLoggedInUserPostsAndRepliesAndReportsInAGamesComments() throws Exception {
        Device device = openTomorrowsGameComments(true);
        // The nanoTime suffix makes the text unique, so contains cannot match a comment from an
        // earlier run on the same backend.
        String text = "Heimsieg " + System.nanoTime();
        device.tap("butCreateComment");
        device.settle(500);
        // An empty send must post nothing; this is checked by the absence of user_id 101, the id
        // the report below also expects.
        assertFalse("an empty comment is not sent", listed().contains("\"user_id\":\"101\""));
        device.type("etCreateComment", text);
        device.tap("butCreateComment");
        device.settle(1000);
        assertTrue(listed().contains(text));
        assertNotNull(device.screen(), device.find(text));

        device.tap("Wer gewinnt morgen?");
        device.tap("butRespondComment");
        device.type("etCreateComment", "Talheim natürlich " + text);
        device.tap("butCreateComment");
        device.settle(1000);
        // (?s) lets .* cross line breaks; the reply's text must be followed by a numeric
        // in_reply_to_id, and "Newbie" must appear after it.
        assertTrue(listed().matches("(?s).*\"text\":\"Talheim natürlich " + text + "\",\"in_reply_to_id\":\"\\d+\".*Newbie.*"));

        // Remembers the report count, so the report made below is the entry at exactly that index.
        int reports = StandIns.backend().getCommentReports().size();
        device.tap("Wer gewinnt morgen?");
        device.tap("butReportComment");
        device.settle(1000);
        device.tap("Insult");
        device.tap("OK");
        device.settle(1000);
        String[] report = StandIns.backend().getCommentReports().get(reports);
        assertEquals("2", report[1]);
        assertEquals("101", report[2]);
    }

    @Test
    public void aLoggedOutUserIsSentToTheLoginAndAFailedReportCanBeTriedAgain() {
        Device device = openTomorrowsGameComments(false);
        // With the backend down the report attempt fails and no dialog opens; once it is back, the
        // same button opens the reason dialog, and that happens without logging in.
        StandIns.backend().setUnavailable(true);
        device.tap("Wer gewinnt morgen?");
        device.tap("butReportComment");
        device.settle(1000);
        assertFalse(device.screen(), device.screen().contains("dialog:"));
        StandIns.backend().setUnavailable(false);
        device.tap("butReportComment");
        device.settle(1000);
        assertNotNull(device.screen(), device.find("Insult"));
        device.back();

        // Logged out, a tap on the input field leads to AuthActivity_ instead of focusing it.
        device.tap("etCreateComment");
        assertTrue(device.screen(), device.current() instanceof AuthActivity_);
        ActingUser_.getInstance_(device.app()).login("test@example.com", "secret123");
        device.settle(1500);
        device.back();
        assertTrue("logged in, the field takes a tap", device.find("etCreateComment").isFocusableInTouchMode());
    }
}
