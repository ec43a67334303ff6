/*
 * Checks getInitialComments of the conference ticker. For a game flagged with a conference ticker
 * whose competition has none on the server, the future completes with an empty list. With the
 * backend made unavailable, the same call fails with an ExecutionException instead of returning an
 * empty list.
 */
package de.cyreno.android.common.soccer.detail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import de.cyreno.android.api.json.ConfiguredObjectMapper;
import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.api.connector.CFApi_;
import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.StandIns;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(AppRunner.class)
public class SoccerConferenceTickerFragmentTest {

    @Test
    public void aConferenceShowTheServerDoesNotKnowMeansNoMessagesWhileOtherErrorsFail() throws Exception {
        SoccerConferenceTickerFragment ticker = new SoccerConferenceTickerFragment();
        // The fragment is created but never attached, so its api and game fields are filled in by
        // hand before it is used.
        ticker.api = CFApi_.getInstance_(RuntimeEnvironment.getApplication());
        // game 2010 belongs to the stand-in's competition without a conference
        ticker.game = ConfiguredObjectMapper.getInstance().readValue("{\"id\":2010,\"has_conference_ticker\":true}", SoccerGame.class);
        // The ten-second timeout keeps a future that never completes from blocking the test run.
        assertTrue(ticker.getInitialComments().get(10, TimeUnit.SECONDS).isEmpty());
        StandIns.backend().setUnavailable(true);
        try {
            ticker.getInitialComments().get(10, TimeUnit.SECONDS);
            fail("a server error passed as an empty ticker");
        } catch (ExecutionException expected) {
            // the outage reaches the ticker's error display
        } finally {
            // The flag is reset in finally, so the outage does not outlast this test even when
            // fail is reached.
            StandIns.backend().setUnavailable(false);
        }
    }
}
