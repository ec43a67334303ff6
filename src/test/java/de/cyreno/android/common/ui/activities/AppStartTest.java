package de.cyreno.android.common.ui.activities;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import de.cyreno.android.common.iap.ui.upgrades.IapUpgradesActivity;
import de.cyreno.android.common.iap.ui.upgrades.IapUpgradesActivity_;
import de.melvono.cyreno.activities.CFMainActivity_;
import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
        assertTrue(device.screen(), device.current() instanceof AppStartActivity_);
        assertNotNull(device.find("Erneut versuchen"));
        assertNotNull(device.find("Schließen"));
        assertNull(device.find("Neu starten"));
        device.settle(19000);
        assertNotNull(device.screen(), device.find("Der Start dauert länger als gewohnt."));
        assertNotNull(device.find("Neu starten"));
    }

    @Test
    public void fromTheSecondStartOnThePreAppAdShowsBeforeTheMainScreen() {
        RuntimeEnvironment.getApplication().getSharedPreferences("StatisticsStore", Context.MODE_PRIVATE).edit().putInt("currentAppStarts", 2).commit();
        Device device = Device.boot();
        device.settle(1000);
        assertTrue(device.current() instanceof AppStartActivity_);
        assertNotNull(device.screen(), device.find("ad_container"));
        for (int i = 0; i < 20 && device.find("vb_btn_skip") == null; i++) device.settle(500);
        device.tap("vb_btn_skip");
        device.settle(1000);
        assertTrue(device.screen(), device.current() instanceof CFMainActivity_);
    }

    private static List<Class<?>> openedScreens(Device device) {
        List<Class<?>> opened = new ArrayList<>();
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
        assertEquals(Collections.singletonList(CFMainActivity_.class), opened.subList(1, opened.size()));
        opened.clear();
        device.open(AppStartActivity_.class.getName(), Collections.emptyMap(), "cyreno://upgrades_overview");
        device.settle(1000);
        assertTrue(opened.toString(), opened.contains(IapUpgradesActivity_.class) && opened.contains(CFMainActivity_.class));
    }

    @Test
    public void aNotificationRedirectOpensItsScreenAndClearsTheNotification() {
        Device device = Device.boot();
        device.settle(2000);
        NotificationManager notifications = (NotificationManager) device.app().getSystemService(Context.NOTIFICATION_SERVICE);
        notifications.notify(7, new Notification.Builder(device.app(), "iap").setSmallIcon(android.R.drawable.star_on).build());
        assertEquals(1, shadowOf(notifications).size());
        List<Class<?>> opened = openedScreens(device);
        device.startActivity(IapUpgradesActivity.getAppStartIntent(device.app(), 7));
        device.settle(1000);
        assertTrue(opened.toString(), opened.contains(IapUpgradesActivity_.class));
        assertEquals(0, shadowOf(notifications).size());
    }
}
