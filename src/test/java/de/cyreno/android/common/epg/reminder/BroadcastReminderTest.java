/*
 * Sets a reminder on a broadcast several days ahead and follows it through the alarm, the
 * notification and the reminder overview. remindOfAnUpcomingBroadcast is the shared setup: it
 * picks the earliest broadcast shown on that day, opens it and taps the reminder label. The first
 * test checks the scheduled alarm time, fires the alarm and opens the notification. The second
 * test finds the reminder in the overview and removes it.
 */
package de.cyreno.android.common.epg.reminder;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import de.cyreno.android.common.R;
import de.cyreno.android.common.epg.ui.detail.EpgDetailActivity_;
import de.cyreno.android.common.reminder.ReminderManager_;
import de.cyreno.android.common.reminder.ui.ReminderSettingsActivity_;
import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
public class BroadcastReminderTest {

    /** Opens, in the main screen's programme of a later day, the broadcast shown with the earliest start; answers its title. */
    private static String remindOfAnUpcomingBroadcast(Device device) {
        // A day three ahead is chosen so every broadcast shown starts in the future and its alarm
        // lies ahead.
        device.tap(DateTime.now().plusDays(3).toString("dd.MM."));
        device.settle(1500);
        // Walks the view tree breadth-first, parsing texts shaped like a time range and keeping
        // the earliest start in minutes; for example "06:30 – 07:15" gives 6 * 60 + 30 = 390.
        Pattern range = Pattern.compile("(\\d\\d):(\\d\\d) – \\d\\d:\\d\\d");
        int from = 0, best = Integer.MAX_VALUE;
        String pick = null;
        Deque<View> views = new ArrayDeque<>();
        views.add(device.current().getWindow().getDecorView());
        while (!views.isEmpty()) {
            View v = views.poll();
            Matcher m = v instanceof TextView ? range.matcher(((TextView) v).getText()) : null;
            // Views without a matching text get -1, which fails start >= from, so m.group() below
            // is only reached after a real match.
            int start = m != null && m.matches() ? Integer.parseInt(m.group(1)) * 60 + Integer.parseInt(m.group(2)) : -1;
            if (start >= from && start < best) {
                best = start;
                // The whole matched range text is kept, because it is what gets tapped to open the
                // broadcast.
                pick = m.group();
            }
            if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views.add(((ViewGroup) v).getChildAt(i));
        }
        assertNotNull("no broadcast shown", pick);
        device.tap(pick);
        device.settle(1000);
        device.tap(device.app().getString(R.string.epg_detail_reminder));
        return ((TextView) device.find("title")).getText().toString();
    }

    @Test
    public void theAlarmPostsTheNotificationWhoseTapOpensTheBroadcast() {
        Device device = Device.boot();
        device.settle(2000);
        String title = remindOfAnUpcomingBroadcast(device);
        // The reminder just set is the only one, so it is at index 0.
        BroadcastReminder.Payload payload = (BroadcastReminder.Payload) ReminderManager_.getInstance_(device.app()).getAllReminders().get(0).payload;
        AlarmManager alarms = (AlarmManager) device.app().getSystemService(Context.ALARM_SERVICE);
        // The alarm must fire five minutes before the start: start millis minus 5 * 60000 = 300000
        // ms.
        assertEquals(payload.broadcast.getStarttime().getMillis() - 5 * 60_000, shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs());

        assertTrue(device.fireAlarm());
        Notification notification = device.notifications().get(0);
        assertEquals(BroadcastNotificationChannelConfig.NOTIFICATION_CHANNEL_ID, notification.getChannelId());
        assertEquals(payload.broadcast.getFullTitle(), notification.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull("Android refuses a notification without a small icon", notification.getSmallIcon());
        assertTrue("a fired reminder is gone", ReminderManager_.getInstance_(device.app()).getAllReminders().isEmpty());

        // The detail opened during setup is remembered so it cannot count as the one the
        // notification opens.
        Activity before = device.current();
        device.openNotification(1);
        device.settle(2000);
        // the app start opens the main screen and the detail on top of it (Device follows startActivities in another order)
        boolean opened = false;
        for (Activity a : device.activities()) {
            opened |= a instanceof EpgDetailActivity_ && a != before && title.equals(((TextView) a.findViewById(R.id.title)).getText().toString());
        }
        assertTrue(device.screen(), opened);
    }

    @Test
    public void theOverviewListsASetReminderUntilItIsRemoved() {
        Device device = Device.boot();
        device.settle(2000);
        // Firebase hands the app its token; the overview also lists the device's push subscriptions
        device.issuePushToken("reminder-token-" + System.nanoTime());
        // The token is issued before the reminder is set, so the overview has push subscriptions
        // to list next to it.
        String title = remindOfAnUpcomingBroadcast(device);
        device.back();
        // The drawer entry is found by its localized label.
        device.drawer(device.app().getString(R.string.lbl_reminders));
        device.settle(1000);
        assertTrue(device.current() instanceof ReminderSettingsActivity_);
        assertNotNull(device.screen(), device.find(title));

        // Removing the only reminder must both show the empty text and clear the manager.
        device.tap("btnRemove");
        assertNotNull(device.screen(), device.find(device.app().getString(R.string.reminder_settings_empty)));
        assertTrue(ReminderManager_.getInstance_(device.app()).getAllReminders().isEmpty());
    }
}
