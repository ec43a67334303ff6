/*
 * Describes the notification channel that broadcast reminders are posted to: a fixed id, a name
 * and description read from string resources, the shared default vibration pattern, the primary
 * color for the notification light, and high importance.
 */
package de.cyreno.android.common.epg.reminder;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import de.cyreno.android.common.R;
import de.cyreno.android.common.reminder.NotificationChannelConfig;

public class BroadcastNotificationChannelConfig implements NotificationChannelConfig {

    /**
     * BroadcastReminder and the notification builder in BroadcastReminderReceiver use this same
     * id. Android keeps a created channel's settings, so changed settings only reach existing
     * installs under a new id.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "BroadcastReminder_1";

    @Override
    public boolean isLazyChannel() {
        return false;
    }



    @Override
    @NonNull
    public String getNotificationChannelName(Context context) {
        return context.getString(R.string.notification_channel_name_broadcast);
    }

    @NonNull
    @Override
    public String getNotificationChannelDescription(Context context) {
        return context.getString(R.string.notification_channel_description_broadcast);
    }

    @Override
    public long[] getNotificationVibrationPattern() {
        return DEFAULT_VIBRATE_PATTERN;
    }

    @Override
    public int getNotificationLightColor(Context context) {
        return ContextCompat.getColor(context, R.color.colorPrimary);
    }


    @Override
    @NonNull
    public String getNotificationChannelId() {
        return NOTIFICATION_CHANNEL_ID;
    }


    /**
     * IMPORTANCE_HIGH exists only from API 26 onward, hence the target annotation.
     */
    @TargetApi(Build.VERSION_CODES.O)
    @Override
    public int getNotificationImportance() {
        return NotificationManager.IMPORTANCE_HIGH;
    }
}
