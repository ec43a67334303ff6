/*
 * Tests push registration and delivery against StandIns.backend(). One test issues a token,
 * subscribes game 2040 from its detail menu, confirms the backend lists it, pushes a goal message
 * and follows the notification back to the game. The other checks that there are no subscriptions
 * before a token, that the first token registers a device, and that a new token keeps the same
 * device id.
 */
package de.cyreno.android.common.push;

import android.app.Notification;
import android.content.Context;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import de.cyreno.android.common.soccer.detail.SoccerGameDetailActivity_;
import de.cyreno.android.common.soccer.SoccerSteps;
import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.Device;
import de.melvono.cyreno.host.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class FCMServiceTest {

    /**
     * Reads the device id that DeviceTokenManager keeps in its SharedPreferences; it is null while
     * the key is absent.
     */
    private static String deviceId(Device device) {
        return device.app().getSharedPreferences("de.cyreno.android.DeviceTokenManager", Context.MODE_PRIVATE).getString("deviceId", null);
    }

    private static String subscriptions(String deviceId) throws Exception {
        // Performs a plain GET on the backend's subscriptions endpoint. The "\\A" delimiter makes
        // Scanner return the whole body as one token.
        try (InputStream in = new URL(StandIns.backend().getBaseUrl() + "api/notifications/push/v2/subscriptions?device_id=" + deviceId).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void aGameSubscribedInItsDetailGetsPushNotificationsThatOpenIt() throws Exception {
        Device device = Device.boot();
        device.settle(2000);
        // Firebase hands its token to the messaging service, as it does after the first start
        device.issuePushToken("game-token-" + System.nanoTime());
        device.settle(1000);
        SoccerSteps.openTomorrowsGame(device);
        device.menu("menu_item_push");
        device.settle(1000);
        // The match is a substring of the JSON body, so key order and spacing matter.
        assertTrue(subscriptions(deviceId(device)).contains("\"target_id\":\"2040\",\"target_type\":\"football_game\""));

        device.back();
        Map<String, String> message = new HashMap<>();
        message.put("event_type", "soccer.game.goal");
        message.put("target_id", "2040");
        message.put("message", "Tor für Talheim!");
        device.push(message);
        device.settle(1000);
        Notification notification = device.notifications().get(0);
        // The goal notification must use the soccer game channel and carry the pushed message as
        // its text.
        assertEquals("SoccerGameChannel_1", notification.getChannelId());
        assertEquals("Tor für Talheim!", notification.extras.getString(Notification.EXTRA_TEXT));

        // Opening the notification leads to the detail of game 2040, which names Talheim, and
        // removes the notification.
        device.openNotification(1);
        device.settle(1500);
        assertTrue(device.screen(), device.current() instanceof SoccerGameDetailActivity_);
        assertTrue(device.screen(), device.screen().contains("Talheim"));
        assertTrue("the opened notification is gone", device.notifications().isEmpty());
    }

    @Test
    public void theDeviceIsRegisteredOnceFirebaseHasATokenAndARefreshKeepsIt() throws Exception {
        Device device = Device.boot();
        device.settle(2000);
        PushSubscriptionManager subscriptions = PushSubscriptionManager_.getInstance_(device.app());
        assertTrue("no token, no device", subscriptions.getCurrentSubscriptions().isCompletedExceptionally());

        // The token is delivered by calling onNewToken on a service that Robolectric builds, not
        // through device.issuePushToken.
        FCMService_ service = Robolectric.setupService(FCMService_.class);
        service.onNewToken("first-token-" + System.nanoTime());
        device.settle(1000);
        String id = deviceId(device);
        assertTrue(subscriptions(id).contains("\"subscriptions\":[]"));
        // The one-element array lets the lambda store the result. It stays null unless a new fetch
        // succeeds, which shows the earlier failure was not kept.
        Object[] current = new Object[1];
        subscriptions.getCurrentSubscriptions().thenAccept(list -> current[0] = list);
        device.settle(500);
        assertTrue("a failed first fetch is not kept", current[0] != null);

        service.onNewToken("second-token-" + System.nanoTime());
        device.settle(1000);
        // The refreshed token must reuse the stored device id instead of registering a new device.
        assertEquals(id, deviceId(device));
    }
}
