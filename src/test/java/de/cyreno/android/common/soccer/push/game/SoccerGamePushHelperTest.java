/*
 * Drives the push menu item on a game screen and then checks the topics the backend holds for the
 * device. Each test boots a Device, waits for it to settle and issues a push token before touching
 * any push menu. The SoccerSteps helpers supply games, screens and the server-side subscription
 * list.
 */
package de.cyreno.android.common.soccer.push.game;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Collections;

import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.push.PushSubscriptionManager_;
import de.cyreno.android.common.reminder.ui.ReminderSettingsActivity_;
import de.cyreno.android.common.soccer.data.team.TeamsLoader_;
import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.Device;

import static de.cyreno.android.common.soccer.SoccerSteps.await;
import static de.cyreno.android.common.soccer.SoccerSteps.issuePushToken;
import static de.cyreno.android.common.soccer.SoccerSteps.nextGame;
import static de.cyreno.android.common.soccer.SoccerSteps.openGame;
import static de.cyreno.android.common.soccer.SoccerSteps.serverSubscriptions;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class SoccerGamePushHelperTest {

    @Test
    public void theBellOfAGameSubscribedBeforeUnsubscribesIt() {
        Device device = Device.boot();
        device.settle(2000);
        issuePushToken(device);
        SoccerGame game = nextGame(device, "22");
        openGame(device, game);
        // The bell is tapped twice, with the game left and reopened in between, so the second tap
        // starts from the state saved by the first. The backend must then hold no subscription at
        // all.
        device.menu("menu_item_push");
        device.back();
        openGame(device, game);
        device.menu("menu_item_push");
        assertEquals(Collections.emptyList(), serverSubscriptions(device));
    }

    @Test
    public void aGameOfASubscribedTeamIsLeftToTheTeamPush() {
        Device device = Device.boot();
        device.settle(2000);
        issuePushToken(device);
        // Team 13 is looked up and subscribed directly through the push manager, and both calls
        // are awaited. This makes the team subscription exist on the server before a game of that
        // team is opened.
        await(device, PushSubscriptionManager_.getInstance_(device.app()).subscribe(await(device, TeamsLoader_.getInstance_(device.app()).getTeam("13"))));
        openGame(device, nextGame(device, "13"));
        device.menu("menu_item_push");
        assertNotNull(device.screen(), device.find("Möchtest du über alle Spiele von TSV Bergfeld benachrichtigt werden?"));
        // Confirming the dialog leads to the reminder settings screen. The backend still holds
        // only the single team topic and no separate entry for the game.
        device.tap("Aktivieren");
        assertTrue(device.current() instanceof ReminderSettingsActivity_);
        assertEquals(Collections.singletonList("football_team:13"), serverSubscriptions(device));
    }
}
