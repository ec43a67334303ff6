/*
 * Exercises the main screen's navigation. Each bottom tab must leave exactly one visible fragment
 * of its own type, with the floating button shown only on the guide and highlights tabs. The
 * chosen tab must survive recreation, and the drawer opens on the first start, with back first
 * closing it and then ending the activity. shownScreen and fabShown read the fragment manager and
 * the content view directly.
 */
package de.melvono.cyreno.activities;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.junit.Test;
import org.junit.runner.RunWith;

import de.cyreno.android.common.epg.ui.fragments.EpgFragment_;
import de.cyreno.android.common.epg.ui.fragments.EpgTippsFragment_;
import de.cyreno.android.common.iap.ui.upgrades.IapProductPlansFragment_;
import de.cyreno.android.common.livetv.ui.overview.LiveTvOverviewFragment_;
import de.cyreno.android.common.soccer.schedule.SoccerScheduleFragment_;
import de.melvono.cyreno.R;
import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class CFMainActivityTest {

    /**
     * The class of the single unhidden fragment in the activity's fragment manager. It fails when
     * a second one is unhidden and gives null when none is.
     */
    private static Class<?> shownScreen(Device device) {
        Class<?> shown = null;
        for (Fragment fragment : ((CFMainActivity_) device.current()).getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                assertEquals("one screen at a time", null, shown);
                shown = fragment.getClass();
            }
        }
        return shown;
    }

    private static boolean fabShown(Device device) {
        // The floating button is looked for among the fragment container's siblings; the first one
        // found decides, and none at all fails the test.
        ViewGroup content = (ViewGroup) device.current().findViewById(R.id.fragmentContainer).getParent();
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof FloatingActionButton) return content.getChildAt(i).getVisibility() == View.VISIBLE;
        }
        throw new AssertionError("no floating button");
    }

    @Test
    public void eachBottomTabOpensItsScreenAndTheGuideTabsShowTheFloatingButton() {
        Device device = Device.boot();
        device.settle(2000);
        // The TV guide is the screen shown at start.
        assertEquals(EpgFragment_.class, shownScreen(device));
        // Each row pairs a tab label with the fragment it must show; the last returns to the
        // guide, so the loop ends where it began.
        Object[][] tabs = {{"Highlights", EpgTippsFragment_.class}, {"Soccer", SoccerScheduleFragment_.class},
                {"Live-TV", LiveTvOverviewFragment_.class}, {"Upgrades", IapProductPlansFragment_.class}, {"TV-Programm", EpgFragment_.class}};
        for (Object[] tab : tabs) {
            device.tap((String) tab[0]);
            device.settle(500);
            assertEquals((String) tab[0], tab[1], shownScreen(device));
            // The button is expected only for the guide and highlights fragments.
            assertEquals((String) tab[0], tab[1] == EpgFragment_.class || tab[1] == EpgTippsFragment_.class, fabShown(device));
        }
        // the hidden guide tabs reload when the main screen comes back, and leave the shown tab's title alone
        device.tap("Live-TV");
        device.tap("Eins Nord");
        device.settle(8000); // the pre-roll ends
        device.back();
        device.settle(1000);
        assertEquals("Live-TV", String.valueOf(((androidx.appcompat.widget.Toolbar) device.find("toolbar")).getTitle()));
    }

    @Test
    public void theActiveTabSurvivesRecreation() {
        Device device = Device.boot();
        device.settle(2000);
        device.tap("Live-TV");
        device.settle(500);
        // recreate rebuilds the activity, so both the shown fragment and the navigation's selected
        // item have to come back from its saved state.
        device.current().recreate();
        device.settle(1000);
        assertTrue(device.current() instanceof CFMainActivity_);
        assertEquals(LiveTvOverviewFragment_.class, shownScreen(device));
        // Index 3 is the position the bottom navigation must report for the Live-TV tab after
        // recreation.
        assertEquals(3, ((AHBottomNavigation) device.current().findViewById(R.id.bottom_navigation)).getCurrentItem());
    }

    @Test
    public void theDrawerOpensOnTheFirstStartAndBackClosesItBeforeItEndsTheMainScreen() {
        Device device = Device.boot();
        device.settle(2000);
        DrawerLayout drawer = (DrawerLayout) device.find("material_drawer_layout");
        // A test's first process starts with no app data, so this counts as the first start and
        // the drawer is open.
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        device.back();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(device.current() instanceof CFMainActivity_);
        device.back();
        // The second back ends the main activity, which then is gone or finishing.
        assertTrue(device.current() == null || device.current().isFinishing());
    }
}
