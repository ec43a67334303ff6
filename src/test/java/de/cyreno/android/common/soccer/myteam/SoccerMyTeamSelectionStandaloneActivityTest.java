/*
 * The first test logs in, picks a favourite team different from the current one through the
 * drawer's settings and profile, and confirms. It expects the selection screen to close and the
 * backend to report the new team id. The second test opens the selection screen without a login
 * and expects done to show the save error and keep the screen open. After a login, with the
 * backend unavailable, it expects the same error and the user's stored favourite to stay
 * unchanged.
 */
package de.cyreno.android.common.soccer.myteam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import de.cyreno.android.common.api.connector.CFApi_;
import de.cyreno.android.common.user.ActingUser;
import de.cyreno.android.common.user.ActingUser_;
import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.Device;
import de.melvono.cyreno.host.StandIns;

import static de.cyreno.android.common.soccer.SoccerSteps.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class SoccerMyTeamSelectionStandaloneActivityTest {
    private static final String SAVE_FAILED = "Dein Lieblingsverein konnte nicht gespeichert werden.";

    @Test
    public void theChosenTeamIsStoredAtTheBackend() {
        Device device = Device.boot();
        device.settle(2000);
        await(device, ActingUser_.getInstance_(device.app()).login("test@example.com", "secret123"));
        // Picks the team that is not the current favourite: SV Lindental when the id is "14", else
        // SC Wiesenau. The assertion below expects "12" or "14" accordingly.
        String team = "14".equals(ActingUser_.getInstance_(device.app()).getUserInfo().getFavoriteTeamId()) ? "SV Lindental" : "SC Wiesenau";
        device.drawer("Einstellungen");
        device.tap("Profil");
        device.tap("Lieblingsverein");
        device.settle(1000);
        device.tap(team);
        device.menu("menu_item_done");
        device.settle(1000);
        // Leaving the selection screen is the sign that the save succeeded.
        assertFalse(device.current() instanceof SoccerMyTeamSelectionStandaloneActivity_);
        assertEquals(team.equals("SC Wiesenau") ? "14" : "12",
                await(device, CFApi_.getInstance_(device.app()).methods().getUserInfo()).getFavoriteTeamId());
    }

    @Test
    public void savingNeedsALoginAndTakesTheTeamBackWhenTheBackendFails() {
        Device device = Device.boot();
        device.settle(2000);
        // No user is logged in at this point, so saving has to fail.
        device.open(SoccerMyTeamSelectionStandaloneActivity_.class.getName(), Collections.emptyMap(), null);
        device.settle(1000);
        device.tap("FC Nordhafen");
        device.menu("menu_item_done");
        assertEquals(SAVE_FAILED, ShadowToast.getTextOfLatestToast());
        assertTrue(device.current() instanceof SoccerMyTeamSelectionStandaloneActivity_);

        ActingUser user = ActingUser_.getInstance_(device.app());
        await(device, user.login("test@example.com", "secret123"));
        String before = user.getUserInfo().getFavoriteTeamId();
        // The team to tap is chosen from the stored id before the outage is switched on.
        device.tap("12".equals(before) ? "FC Nordhafen" : "SV Lindental");
        StandIns.backend().setUnavailable(true);
        device.menu("menu_item_done");
        device.settle(1000);
        assertEquals(SAVE_FAILED, ShadowToast.getTextOfLatestToast());
        // The user info still has the previous id after the failure.
        assertEquals(before, user.getUserInfo().getFavoriteTeamId());
    }
}
