/*
 * Tests of ActingUser's login, settings sync and profile changes against the backend reached
 * through StandIns.backend(), with time advanced by Device.settle. loggedIn lets the boot settle,
 * takes the ActingUser_ instance for the app and logs in. The settings test checks that a setting
 * is gone while logged out, comes back from the backend at the next login, and that a change cut
 * short by a logout is dropped. The profile test covers rollback on a failed call, an avatar round
 * trip by URL, and a session the backend rejects.
 */
package de.cyreno.android.common.user;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import de.cyreno.android.api.ApiException;
import de.cyreno.android.api.models.ApiErrorType;
import de.cyreno.android.api.models.UserSettings;
import de.cyreno.android.common.helper.Exceptions;
import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.Device;
import de.melvono.cyreno.host.StandIns;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class ActingUserTest {

    private static ActingUser loggedIn(Device device) {
        device.settle(2000);
        ActingUser user = ActingUser_.getInstance_(device.app());
        user.login("test@example.com", "secret123");
        device.settle(1500);
        return user;
    }

    @Test
    public void settingsAreBatchedToTheBackendAndComeBackAfterALogout() {
        Device device = Device.boot();
        ActingUser user = loggedIn(device);
        // The nanoTime suffix makes the value unique to this run, so a value left on the backend
        // by an earlier run cannot pass the check.
        String key = UserSettings.VS_FAVORITE_PUBLISHERS, value = "p" + System.nanoTime();
        // Two writes in quick succession. Only the second value is expected to survive the batch
        // sent during the following settle.
        user.getSettingsStore().setSetting(key, Collections.singletonList("vorher"));
        user.getSettingsStore().setSetting(key, Collections.singletonList(value));
        device.settle(1500);
        user.logout();
        device.settle(1000);
        // While logged out, the store answers with the given empty default.
        assertEquals("logged out, the settings are gone", Collections.emptyList(), user.getSettingsStore().getSetting(key, new java.util.ArrayList<>()));
        user.login("test@example.com", "secret123");
        device.settle(1500);
        assertEquals(Collections.singletonList(value), user.getSettingsStore().getSetting(key, new java.util.ArrayList<>()));

        // Written right before the logout with no settle, so this change never reaches the
        // backend. A later write to another key must not carry it along.
        user.getSettingsStore().setSetting(key, Collections.singletonList("vor dem Logout"));
        user.logout();
        device.settle(1500);
        user.login("test@example.com", "secret123");
        device.settle(1500);
        user.getSettingsStore().setSetting(UserSettings.VS_PUBLISHER_VIDEO_COUNTERS, Collections.singletonList("danach"));
        device.settle(1500);
        user.logout();
        device.settle(1000);
        user.login("test@example.com", "secret123");
        device.settle(1500);
        assertEquals("a change the logout cut short is not sent with the next one", Collections.singletonList(value), user.getSettingsStore().getSetting(key, new java.util.ArrayList<>()));
    }

    @Test
    public void profileChangesRollBackOnErrorsAndAnAvatarIsStoredByItsMimeType() throws Exception {
        Device device = Device.boot();
        ActingUser user = loggedIn(device);
        StandIns.backend().setUnavailable(true);
        // A one-element array holds the completion error, since the lambda can only capture an
        // effectively final variable.
        Throwable[] error = new Throwable[1];
        user.updateScreenName("Niemand").whenComplete((info, e) -> error[0] = e);
        device.settle(1000);
        StandIns.backend().setUnavailable(false);
        assertTrue(String.valueOf(error[0]), error[0] != null);
        // The failed rename is rolled back to the name the user had before.
        assertEquals("Tester", user.getUserInfo().getScreenName());

        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        user.updateAvatar("image/png", png);
        device.settle(1000);
        ByteArrayOutputStream served = new ByteArrayOutputStream();
        // The avatar URL is fetched over a real stream. The served bytes must equal the uploaded
        // ones, and the URL must end in the extension that matches the image/png type.
        try (InputStream in = new URL(user.getUserInfo().getAvatar()).openStream()) {
            for (int b; (b = in.read()) != -1; ) served.write(b);
        }
        assertArrayEquals(png, served.toByteArray());
        assertTrue(user.getUserInfo().getAvatar().endsWith(".png"));

        // commit() writes synchronously, so the session the next call uses is one the backend does
        // not know. The call must then fail with LOGIN_REQUIRED and log the user out.
        device.app().getSharedPreferences("de.cyreno.api.session", Context.MODE_PRIVATE).edit().putString("session", "abgelaufen").commit();
        user.updateScreenName("Abgelaufen").whenComplete((info, e) -> error[0] = e);
        device.settle(1000);
        assertEquals("a session the backend no longer knows fails the change", ApiErrorType.LOGIN_REQUIRED, Exceptions.getFirstCause(error[0], ApiException.class).getApiError());
        assertFalse(user.isLoggedIn());

        user.logout();
        device.settle(1000);
        // The assertion follows with no settle, so a change made while logged out must fail at
        // once.
        user.updateScreenName("Anonym").whenComplete((info, e) -> error[0] = e);
        assertEquals(ApiErrorType.LOGIN_REQUIRED, Exceptions.getFirstCause(error[0], ApiException.class).getApiError());
    }

    @Test
    public void aLogoutBeforeTheLoginReachedTheScreenLeavesTheUserLoggedOut() throws Exception {
        Device device = Device.boot();
        device.settle(2000);
        ActingUser user = ActingUser_.getInstance_(device.app());
        // Both futures are awaited for up to five seconds each. The short settle lets the main
        // looper deliver any state the login posted, and that state must not override the later
        // logout.
        user.login("test@example.com", "secret123").get(5, TimeUnit.SECONDS);
        user.logout().get(5, TimeUnit.SECONDS);
        device.settle(300);
        assertFalse(user.getLoginState().getValue());
    }
}
