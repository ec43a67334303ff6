/*
 * Covers app start through AppStartActivity. A normal start lands on the main screen with its
 * tabs, and a failing backend keeps the start screen with an error dialog and later a restart
 * offer. A second start shows a skippable ad before the main screen, and deep links of the app's
 * own scheme open their target over the main screen. openedScreens records every activity created
 * after it is called, and the deep link test reads that record.
 */
package de.cyreno.android.common.ui.activities;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import de.cyreno.android.common.ads.config.AdConfig_;
import de.cyreno.android.common.ads.config.AdType;
import de.cyreno.android.common.ads.interstitial.MediatedInterstitialAdTest;
import de.cyreno.android.common.iap.ui.upgrades.IapUpgradesActivity_;
import de.melvono.cyreno.activities.CFMainActivity_;
import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.Device;
import de.melvono.cyreno.host.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class AppStartTest {

    @Test
    public void theSplashLoadsTheStartDataAndOpensTheMainScreenWithItsTabs() {
        Device device = Device.boot();
        device.settle(2000);
        assertTrue(device.current() instanceof CFMainActivity_);
        for (String tab : new String[] {"Highlights", "TV-Programm", "Live-TV", "Upgrades"}) assertNotNull(tab, device.find(tab));
    }

    @Test
    @AppRunner.BackendDown
    public void aBackendFailureAtStartShowsTheErrorDialogAndALongStartOffersTheRestart() {
        Device device = Device.boot();
        device.settle(2000);
        // With the AppRunner.BackendDown annotation the start screen must remain, showing retry
        // and close choices but no restart button yet.
        assertTrue(device.screen(), device.current() instanceof AppStartActivity_);
        assertNotNull(device.find("Erneut versuchen"));
        assertNotNull(device.find("Schließen"));
        assertNull(device.find("Neu starten"));
        // Another 19 seconds, 21 in all with the first wait, must pass the point at which the
        // long-start notice and the restart button appear.
        device.settle(19000);
        assertNotNull(device.screen(), device.find("Der Start dauert länger als gewohnt."));
        assertNotNull(device.find("Neu starten"));
    }

    @Test
    public void fromTheSecondStartOnThePreAppAdShowsBeforeTheMainScreen() {
        Device device = Device.boot();
        device.settle(2000);
        assertTrue(device.screen(), device.current() instanceof CFMainActivity_);
        // restart returns a new Device, which replaces the old one. The ad server's event count is
        // taken before settling, so only events of this second start are examined.
        device = device.restart();
        int from = StandIns.adServer(device.app()).getEvents().size();
        device.settle(1000);
        assertTrue(device.current() instanceof AppStartActivity_);
        assertNotNull(device.screen(), device.find("ad_container"));
        // Polls up to 20 times at 500 ms, at most 10 seconds, until the skip button exists, then
        // taps it.
        for (int i = 0; i < 20 && device.find("vb_btn_skip") == null; i++) device.settle(500);
        device.tap("vb_btn_skip");
        device.settle(1000);
        assertTrue(device.screen(), device.current() instanceof CFMainActivity_);
        List<String> events = MediatedInterstitialAdTest.events(device.app(), from, "cyreno-interstitial");
        assertTrue(events.toString(), events.contains("impression") && events.contains("vast_skip"));
        // After the pre-app ad, AdConfig must report banners as disabled.
        assertFalse("banners pause after the pre-app ad", AdConfig_.getInstance_(device.app()).isEnabled(AdType.BANNER));
    }

    private static List<Class<?>> openedScreens(Device device) {
        List<Class<?>> opened = new ArrayList<>();
        // The callbacks are registered on the application and fill the returned list from
        // onActivityCreated only. The list keeps growing after it is returned, and the test reads
        // it after each open.
        device.app().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) { opened.add(activity.getClass()); }
            public void onActivityStarted(Activity activity) { }
            public void onActivityResumed(Activity activity) { }
            public void onActivityPaused(Activity activity) { }
            public void onActivityStopped(Activity activity) { }
            public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            public void onActivityDestroyed(Activity activity) { }
        });
        return opened;
    }

    @Test
    public void deepLinksOfTheAppsSchemeOpenTheirTargetOverTheMainScreen() {
        Device device = Device.boot();
        device.settle(2000);
        List<Class<?>> opened = openedScreens(device);
        device.open(AppStartActivity_.class.getName(), Collections.emptyMap(), "https://upgrades_overview");
        device.settle(1000);
        // The first created screen is left out, and only the main screen may follow it. An https
        // link to the same host therefore opens no upgrades screen.
        assertEquals(Collections.singletonList(CFMainActivity_.class), opened.subList(1, opened.size()));
        opened.clear();
        // The same target under the app's own scheme must create both the upgrades screen and the
        // main screen.
        device.open(AppStartActivity_.class.getName(), Collections.emptyMap(), "cyreno://upgrades_overview");
        device.settle(1000);
        assertTrue(opened.toString(), opened.contains(IapUpgradesActivity_.class) && opened.contains(CFMainActivity_.class));
    }
}
