package de.cyreno.android.common.reminder;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NotificationChannelRegisterTest {

    private static NotificationChannelConfig config(String id, boolean lazy) {
        return new NotificationChannelConfig() {
            @Override public String getNotificationChannelId() { return id; }
            @Override public String getNotificationChannelName(Context context) { return id + " name"; }
            @Override public String getNotificationChannelDescription(Context context) { return id + " text"; }
            @Override public long[] getNotificationVibrationPattern() { return DEFAULT_VIBRATE_PATTERN; }
            @Override public boolean isLazyChannel() { return lazy; }
            @Override public int getNotificationImportance() { return NotificationManager.IMPORTANCE_HIGH; }
            @Override public int getNotificationLightColor(Context context) { return Color.RED; }
        };
    }

    @Test
    public void lazyChannelsAreKeptButReachTheSystemOnlyWhenRegisteredLater() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationChannelRegister register = NotificationChannelRegister_.getInstance_(context);
        register.registerNotificationChannels(config("reminders", false), config("iap", true));

        NotificationManager manager = context.getSystemService(NotificationManager.class);
        assertNotNull(manager.getNotificationChannel("reminders"));
        assertNull(manager.getNotificationChannel("iap"));
        assertEquals("iap", register.getChannelConfig("iap").getNotificationChannelId());

        register.registerWithSystem(register.getChannelConfig("iap"));
        assertEquals("iap name", manager.getNotificationChannel("iap").getName().toString());
    }
}
