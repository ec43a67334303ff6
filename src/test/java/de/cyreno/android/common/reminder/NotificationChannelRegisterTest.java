/*
 * Checks the notification channels that exist right after boot. The broadcast reminder and soccer
 * game channels are present, named from their string resources, and no IapReminder_1 channel
 * exists yet.
 */
package de.cyreno.android.common.reminder;

import android.app.NotificationManager;

import org.junit.Test;
import org.junit.runner.RunWith;

import de.cyreno.android.common.R;
import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(AppRunner.class)
public class NotificationChannelRegisterTest {

    @Test
    public void theAppStartCreatesTheReminderAndSoccerChannelsAndLeavesThePlanChannelToItsFirstReminder() {
        Device device = Device.boot();
        NotificationManager manager = device.app().getSystemService(NotificationManager.class);
        assertEquals(device.app().getString(R.string.notification_channel_name_broadcast),
                manager.getNotificationChannel("BroadcastReminder_1").getName().toString());
        assertEquals(device.app().getString(R.string.notification_channel_name_soccer_game),
                manager.getNotificationChannel("SoccerGameChannel_1").getName().toString());
        // getNotificationChannel returns null for an unknown id, which shows the plan channel is
        // created only when its first reminder is posted.
        assertNull(manager.getNotificationChannel("IapReminder_1"));
    }
}
