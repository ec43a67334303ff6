/*
 * Checks that owning a time pass sets a reminder alarm. Firing that alarm posts a single
 * notification naming the plan. Opening the notification shows IapUpgradesActivity_ and removes
 * the notification.
 */
package de.cyreno.android.common.iap.ui.reminder;

import android.app.Notification;


import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.List;

import de.cyreno.android.common.iap.ui.upgrades.IapUpgradesActivity_;
import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.Device;
import de.melvono.cyreno.host.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
@Config(qualifiers = "h2000dp")
public class IapReminderReceiverTest {

    @Test
    public void aBoughtPassIsRemindedOfByANotificationThatLeadsToTheUpgrades() {
        Device device = Device.boot();
        device.settle(2000);
        // The pass is bought and registered before Upgrades is opened, so it is already owned when
        // that screen loads. The long settle afterwards gives its loading time to finish.
        Purchase pass = BillingClient.addTestPurchase("stub.pro.pass1", BillingClient.SkuType.INAPP);
        StandIns.backend().registerPurchase("stub.pro.pass1", pass.getPurchaseToken());
        device.tap("Upgrades");
        device.settle(8000);
        device.home();
        // fireAlarm returning false would mean no reminder alarm was pending, which the message
        // reports.
        assertTrue("the reminder alarm is set", device.fireAlarm());
        device.settle(1000);
        List<Notification> shown = device.notifications();
        assertEquals(1, shown.size());
        assertEquals("Pro TV", shadowOf(shown.get(0)).getContentTitle());
        assertEquals("Dein Upgrade Pro TV läuft bald ab.", shadowOf(shown.get(0)).getContentText());
        // Notification id 1 is the one posted above, and opening it must also cancel it.
        device.openNotification(1);
        device.settle(3000);
        assertTrue(String.valueOf(device.current()), device.current() instanceof IapUpgradesActivity_);
        assertTrue("the opened notification is gone", device.notifications().isEmpty());
    }
}
