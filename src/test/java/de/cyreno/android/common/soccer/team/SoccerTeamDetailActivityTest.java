/*
 * Exercises the team detail screen reached in three ways: from a game's table excerpt, by intent
 * for a group cup team, and by intent while the backend fails and then recovers. For the intent
 * cases the team is loaded through TeamsLoader and awaited first, since the intent carries the
 * team object. StandIns.backend().setUnavailable switches backend failures on and off, and it must
 * be switched off before the reload for the sections to arrive.
 */
package de.cyreno.android.common.soccer.team;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;

import de.cyreno.android.api.models.SoccerTeam;
import de.cyreno.android.common.soccer.data.team.TeamsLoader_;
import de.cyreno.android.common.soccer.detail.SoccerGameDetailActivity_;
import de.cyreno.android.common.soccer.views.SoccerTableExcerptView;
import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.Device;
import de.melvono.cyreno.host.StandIns;

import static de.cyreno.android.common.soccer.SoccerSteps.await;
import static de.cyreno.android.common.soccer.SoccerSteps.findType;
import static de.cyreno.android.common.soccer.SoccerSteps.scrollTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class SoccerTeamDetailActivityTest {

    @Test
    public void aTeamInTheGameTableOpensWithItsNextGamesAndTable() {
        Device device = Device.boot();
        device.settle(2000);
        device.tap("Soccer");
        scrollTo(device, "NOR");
        device.tap("NOR");
        device.settle(2000);
        // The excerpt view is found by type from the root of the view that holds the table link.
        // Child 1 is the first child after child 0, matching the 1 + 4 count expected for a group
        // table further down.
        SoccerTableExcerptView table = findType(scrollTo(device, "Zur Tabelle").getRootView(), SoccerTableExcerptView.class);
        table.getChildAt(1).performClick();
        device.settle(3000);
        assertTrue(device.screen(), device.current() instanceof SoccerTeamDetailActivity_);
        // The team is read from the opened activity, so the later checks follow whichever team the
        // tapped row held rather than a fixed name.
        SoccerTeam team = ((SoccerTeamDetailActivity_) device.current()).team;
        assertNotNull(device.find(team.getName()));
        assertNotNull(device.find(team.getFanCount() + " Fans"));

        assertNotNull(device.screen(), scrollTo(device, "nextGamesPager"));
        // Tapping the scheduled match opens the game detail screen. The team's name must appear
        // among the two side names shown there.
        device.tap("scheduledMatchContainer");
        assertTrue(device.current() instanceof SoccerGameDetailActivity_);
        String game = ((TextView) device.find("teamAName")).getText() + " " + ((TextView) device.find("teamBName")).getText();
        assertTrue(game, game.contains(team.getName()));
        device.back();
        assertNotNull(scrollTo(device, "Zur Tabelle"));
    }

    @Test
    public void aGroupCupTeamShowsTheTableOfItsGroup() {
        Device device = Device.boot();
        device.settle(2000);
        SoccerTeam team = await(device, TeamsLoader_.getInstance_(device.app()).getTeam("31"));
        device.current().startActivity(SoccerTeamDetailActivity_.intent(device.current()).team(team).get());
        device.settle(2000);
        SoccerTableExcerptView table = findType(scrollTo(device, "Zur Tabelle").getRootView(), SoccerTableExcerptView.class);
        // The group table must hold four team rows plus one extra child, and a team outside the
        // group must not appear on the screen.
        assertEquals(device.screen(), 1 + 4, table.getChildCount());
        assertNull(device.find("VfB Tannried"));
    }

    @Test
    public void reloadFetchesTheSectionsAnewAfterAFailureAndShowAllOpensTheNewsTab() {
        Device device = Device.boot();
        device.settle(2000);
        SoccerTeam team = await(device, TeamsLoader_.getInstance_(device.app()).getTeam("21"));
        // The backend is switched off only after the team has been loaded. The team therefore
        // exists, while the detail sections fail and show the error text.
        StandIns.backend().setUnavailable(true);
        device.current().startActivity(SoccerTeamDetailActivity_.intent(device.current()).team(team).get());
        device.settle(2000);
        assertNotNull(device.screen(), device.find("Die Daten konnten nicht geladen werden."));

        StandIns.backend().setUnavailable(false);
        // After the backend is back, the reload button must fetch the sections anew. The error
        // text disappears and the table link becomes reachable.
        device.tap("reloadButton");
        device.settle(2000);
        assertNull(device.screen(), device.find("Die Daten konnten nicht geladen werden."));
        assertNotNull(device.screen(), scrollTo(device, "Zur Tabelle"));
        scrollTo(device, "Alle News");
        device.tap("Alle News");
        // The show-all link switches the screen's pager to page index 1.
        assertEquals(1, ((ViewPager) device.find("viewPager")).getCurrentItem());
    }
}
