/*
 * Builds push data maps with message and delivers them through device.push. The first test checks
 * the resulting notification and taps it while the app is in the background. It expects
 * AppStartActivity_ to start with a redirect to the game and the game's parcel, and the
 * notification to be cleared. The second test expects no notification when the target id is
 * missing or names an unknown game.
 */
package de.cyreno.android.common.soccer.push.game;

import android.app.Notification;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.shadows.ShadowInstrumentation;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.ui.activities.AppStartActivity_;
import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.Device;

import static de.cyreno.android.common.soccer.SoccerSteps.nextGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
public class SoccerGamePushHandlerTest {

    private static Map<String, String> message(String type, String target) {
        Map<String, String> data = new HashMap<>();
        data.put("event_type", type);
        data.put("message", "Tor für Nordhafen");
        // A null target leaves out the target_id key altogether, which is different from giving an
        // empty value.
        if (target != null) data.put("target_id", target);
        return data;
    }

    private static Notification notificationOf(Device device, SoccerGame game) {
        device.push(message("soccer.game.goal", String.valueOf(game.getId())));
        device.settle(1000);
        // Device.notifications().get(0) is taken as the notification for this message.
        Notification notification = device.notifications().get(0);
        assertEquals("Cyreno", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Tor für Nordhafen", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        return notification;
    }

    private static long gameOf(Intent intent) {
        return ((SoccerGame) intent.getParcelableExtra("soccerGame")).getId();
    }

    @Test
    public void withTheAppInTheBackgroundTheTapStartsTheAppOnTheGameAndClearsTheNotification() throws Exception {
        Device device = Device.boot();
        device.settle(2000);
        SoccerGame game = nextGame(device, "11");
        // Pausing and then stopping the current activity puts the app in the background before the
        // tap.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(device.current());
        ShadowInstrumentation.getInstrumentation().callActivityOnStop(device.current());
        // Sending the content intent acts like tapping the notification.
        notificationOf(device, game).contentIntent.send();
        Intent started = null;
        // Polls up to 200 times, advancing the main looper and sleeping 25 ms each time, about
        // five seconds, until a started activity is recorded.
        for (int i = 0; i < 200 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
            started = shadowOf(device.app()).peekNextStartedActivity();
        }
        assertEquals(AppStartActivity_.class.getName(), started.getComponent().getClassName());
        // The redirect extra "soccer_game" tells the start screen to go on to the game.
        assertEquals("soccer_game", started.getStringExtra("redirect_activity"));
        assertEquals(game.getId(), gameOf(started));
        assertTrue(device.notifications().isEmpty());
    }

    @Test
    public void messagesWithoutAKnownGameAreNotNotified() {
        Device device = Device.boot();
        device.settle(2000);
        device.push(message("soccer.game.goal", null));
        // The id 999999 matches no known game.
        device.push(message("soccer.game.goal", "999999"));
        device.settle(1000);
        assertTrue(device.notifications().isEmpty());
    }
}
