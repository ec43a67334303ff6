/*
 * Checks that the drawer and the application's NavigationDelegate lead to the right screens and
 * intents in a booted app driven through Device. mainScreen boots the app and waits for
 * CFMainActivity_. assertOpens picks a drawer entry, checks the activity that opened and goes
 * back, so each call leaves the main screen in front for the next one. Link entries are checked
 * against the device's log of started intents. Redirect targets are checked through
 * getAppStartRedirectActivityClass alone, with no screen involved.
 */
package de.cyreno.android.common.app;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import de.cyreno.android.common.R;
import de.cyreno.android.common.epg.ui.detail.EpgDetailActivity_;
import de.cyreno.android.common.iap.ui.upgrades.IapUpgradesActivity_;
import de.cyreno.android.common.livetv.ui.livetv_player.LiveTvPlayerActivity_;
import de.cyreno.android.common.livetv.ui.overview.LiveStreamChannelsActivity_;
import de.cyreno.android.common.reminder.ui.ReminderSettingsActivity_;
import de.cyreno.android.common.support.feedback.FeedbackActivity_;
import de.cyreno.android.common.user.ui.login.AuthActivity_;
import de.cyreno.android.common.user.ui.preferences.SettingsActivity_;
import de.melvono.cyreno.activities.CFMainActivity_;
import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


@RunWith(AppRunner.class)
@Config(qualifiers = "h800dp")
public class NavigationDelegateTest {

    /**
     * Waits 2000 ms after boot for the start flow to end; if the main activity is not in front,
     * the failure message is the screen dump.
     */
    private static Device mainScreen() {
        Device device = Device.boot();
        device.settle(2000);
        assertTrue(device.screen(), device.current() instanceof CFMainActivity_);
        return device;
    }

    private static void assertOpens(Device device, String drawerItem, Class<?> screen) {
        device.drawer(drawerItem);
        device.settle(500);
        // Compares the exact class rather than using instanceof, so a subclass would fail; the
        // entry name doubles as the failure message.
        assertEquals(drawerItem, screen, device.current().getClass());
        device.back();
        assertTrue(drawerItem, device.current() instanceof CFMainActivity_);
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        Device device = mainScreen();
        assertOpens(device, "Erinnerungen", ReminderSettingsActivity_.class);
        assertOpens(device, "Einstellungen", SettingsActivity_.class);
        assertOpens(device, "Support", FeedbackActivity_.class);
        // Entries are passed both as label texts and as identifier-like names, and each goes
        // straight to Device.drawer.
        assertOpens(device, "loginAction", AuthActivity_.class);
        // The upgrades entry starts no new activity here: the main activity stays current and only
        // its action bar title becomes "Upgrades", so there is nothing to go back from.
        device.drawer("navigation_item_iap");
        assertEquals("Upgrades", ((CFMainActivity_) device.current()).getSupportActionBar().getTitle());
    }

    @Test
    public void drawerLinksGoToTheStoreAndTheWebPagesAndRatingOnlyWithAStore() {
        Device device = mainScreen();
        // The four link entries are tapped in a row; the assertions below read their effect only
        // from the intent log.
        device.drawer("Weitere Apps");
        device.drawer("Hilfe & FAQ");
        device.drawer("Impressum");
        device.drawer("App bewerten");
        String log = device.log().toString();
        // One market search and exactly two web-page intents are expected; two occurrences of the
        // host with text between them split the log into 3 parts.
        assertTrue(log, log.contains("dat=market://search") && log.split("dat=https://www.cyreno.example").length == 3);
        // No activity handles market: links yet, so rating must not have sent a details link.
        assertFalse(log, log.contains("market://details"));

        ComponentName store = new ComponentName("store.app", "store.app.Store");
        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addCategory(Intent.CATEGORY_DEFAULT);
        market.addDataScheme("market");
        shadowOf(device.app().getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(device.app().getPackageManager()).addIntentFilterForActivity(store, market);
        device.drawer("App bewerten");
        assertTrue(device.log().toString(), device.log().toString().contains("dat=market://details"));
    }

    @Test
    public void upAndTheRoutesWithoutADrawerEntryReachTheirScreens() {
        Device device = mainScreen();
        // Routes without a drawer entry are driven by calling handleItemSelection with the current
        // activity and a menu item id.
        NavigationDelegate navigation = ((BaseApplication) device.app()).getNavigationDelegate();
        navigation.handleItemSelection(device.current(), R.id.navigation_item_livetv);
        device.settle(500);
        assertTrue(device.current() instanceof LiveStreamChannelsActivity_);
        navigation.handleItemSelection(device.current(), R.id.navigation_item_iap);
        device.settle(500);
        assertTrue(device.current() instanceof IapUpgradesActivity_);
        // "home" is the up button; from the upgrades screen it must lead back to the main
        // activity.
        device.menu("home");
        assertTrue(device.screen(), device.current() instanceof CFMainActivity_);
        // R.id.toolbar is no navigation item, so the delegate reports false for it.
        assertFalse(navigation.handleItemSelection(device.current(), R.id.toolbar));
    }

    @Test
    public void redirectTargetsNeedTheirData() {
        // No settling is needed, since only the mapping from target name and extras to an activity
        // class is checked.
        NavigationDelegate navigation = ((BaseApplication) Device.boot().app()).getNavigationDelegate();
        Bundle channel = new Bundle();
        channel.putString("selectedChannelId", "1");
        Bundle broadcast = new Bundle();
        broadcast.putString("broadcastId", "7");
        Bundle news = new Bundle();
        news.putParcelable("newsItem", null);
        assertEquals(LiveTvPlayerActivity_.class, navigation.getAppStartRedirectActivityClass("live_stream", channel).getActivityClass());
        assertEquals(EpgDetailActivity_.class, navigation.getAppStartRedirectActivityClass("epg_detail", broadcast).getActivityClass());
        assertEquals(IapUpgradesActivity_.class, navigation.getAppStartRedirectActivityClass("upgrades_overview", new Bundle()).getActivityClass());
        // A target gets a class only with its own extra: live_stream needs selectedChannelId,
        // epg_detail needs broadcastId, and upgrades_overview needs none. The soccer targets, a
        // null newsItem and an unknown name all give null.
        assertNull(navigation.getAppStartRedirectActivityClass("live_stream", broadcast));
        assertNull(navigation.getAppStartRedirectActivityClass("epg_detail", channel));
        assertNull(navigation.getAppStartRedirectActivityClass("soccer_game", channel));
        assertNull(navigation.getAppStartRedirectActivityClass("soccer_news_detail", news));
        assertNull(navigation.getAppStartRedirectActivityClass("unknown", channel));
    }
}
