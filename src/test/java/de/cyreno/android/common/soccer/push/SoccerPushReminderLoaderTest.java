/*
 * Boots the app, issues a push token and subscribes four targets: a game, a copy of it with an id
 * no game has, the top news, and team "15". It opens the "Erinnerungen" drawer entry and removes
 * each listed row. The unknown game gets no row, so its subscription is the only one left on the
 * server.
 */
package de.cyreno.android.common.soccer.push;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Collections;

import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.push.PushSubscriptionManager;
import de.cyreno.android.common.push.PushSubscriptionManager_;
import de.cyreno.android.common.soccer.data.team.TeamsLoader_;
import de.cyreno.android.common.soccer.news.SoccerTopNews;
import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.Device;

import static de.cyreno.android.common.soccer.SoccerSteps.await;
import static de.cyreno.android.common.soccer.SoccerSteps.issuePushToken;
import static de.cyreno.android.common.soccer.SoccerSteps.nextGame;
import static de.cyreno.android.common.soccer.SoccerSteps.removeRow;
import static de.cyreno.android.common.soccer.SoccerSteps.serverSubscriptions;
import static de.cyreno.android.common.soccer.SoccerSteps.teams;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(AppRunner.class)
public class SoccerPushReminderLoaderTest {

    @Test
    public void theOverviewListsGameTeamAndTopNewsPushesSkipsUnknownGamesAndRemovesEach() {
        Device device = Device.boot();
        device.settle(2000);
        issuePushToken(device);
        PushSubscriptionManager push = PushSubscriptionManager_.getInstance_(device.app());
        SoccerGame game = nextGame(device, "16");
        // The builder copies the game and replaces only the id, with 999999.
        SoccerGame gone = new SoccerGame.Builder(game).setId(999999).build();
        for (Object target : new Object[] {game, gone, new SoccerTopNews(), await(device, TeamsLoader_.getInstance_(device.app()).getTeam("15"))}) {
            await(device, push.subscribe(target));
        }
        SoccerCompetitionTeam[] teams = teams(device, game);
        // A game row is titled with both team names joined by " - ".
        String gameRow = teams[0].getName() + " - " + teams[1].getName();

        device.drawer("Erinnerungen");
        // Team "15" is listed by its name, "VfR Steinbruck".
        for (String row : new String[] {gameRow, "VfR Steinbruck", "Top-News"}) {
            assertNotNull(device.screen(), device.find(row));
            removeRow(device, row);
        }
        assertNull("the unknown game has no row\n" + device.screen(), device.find(gameRow));
        // The unknown game's subscription is never shown as a row, so nothing removes it from the
        // server.
        assertEquals(Collections.singletonList("football_game:999999"), serverSubscriptions(device));
    }
}
