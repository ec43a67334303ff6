/*
 * Follows one team through the team push reminder list: the list is opened from the team detail
 * menu, the team is added, its row is opened, and the row is removed again. The server
 * subscriptions are checked after adding and after removing. The list starts empty, which the
 * empty-state text confirms before anything is added.
 */
package de.cyreno.android.common.soccer.push.team;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Collections;

import de.cyreno.android.common.soccer.data.team.TeamsLoader_;
import de.cyreno.android.common.soccer.team.SoccerTeamDetailActivity_;
import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.Device;

import static de.cyreno.android.common.soccer.SoccerSteps.await;
import static de.cyreno.android.common.soccer.SoccerSteps.issuePushToken;
import static de.cyreno.android.common.soccer.SoccerSteps.removeRow;
import static de.cyreno.android.common.soccer.SoccerSteps.serverSubscriptions;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class SoccerTeamPushReminderActivityTest {

    @Test
    public void aTeamChosenFromTheTeamDetailIsListedOpenedAndRemoved() {
        Device device = Device.boot();
        device.settle(2000);
        issuePushToken(device);
        // The team is loaded and awaited first because the detail intent carries the team object
        // itself, not just an id.
        device.current().startActivity(SoccerTeamDetailActivity_.intent(device.current())
                .team(await(device, TeamsLoader_.getInstance_(device.app()).getTeam("13"))).get());
        device.settle(1000);
        device.menu("menu_item_push");
        assertNotNull(device.screen(), device.find("Du hast noch keine Team-Benachrichtigungen."));

        device.menu("menu_item_soccer_add_reminders");
        device.tap("TSV Bergfeld");
        // Choosing the team in the add list subscribes it at once, so exactly one topic for team
        // 13 must be on the server.
        assertEquals(Collections.singletonList("football_team:13"), serverSubscriptions(device));
        device.back();
        device.tap("TSV Bergfeld");
        assertTrue(device.current() instanceof SoccerTeamDetailActivity_);

        // Back returns from the team detail to the reminder list. After removeRow, both the row
        // and its server topic must be gone.
        device.back();
        removeRow(device, "TSV Bergfeld");
        assertNull(device.find("TSV Bergfeld"));
        assertEquals(Collections.emptyList(), serverSubscriptions(device));
    }
}
