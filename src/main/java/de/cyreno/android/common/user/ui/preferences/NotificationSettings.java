package de.cyreno.android.common.user.ui.preferences;

import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;

import de.cyreno.android.common.R;

/**
 * Applies the user's notification choices from {@link NotificationSettingsFragment} to a
 * notification; every choice is on until the user turns it off.
 */
public class NotificationSettings {

    /**
     * Set by the generated subclass before any method runs.
     */
    Context context;

    /**
     * Sets sound, vibration and light; from Android 8 on the notification channel decides these.
     */
    public void setAudiovisuals(NotificationCompat.Builder builder) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Starts from no defaults. A preference that was never saved counts as on.
        int defaults = 0;
        if (preferences.getBoolean(context.getString(R.string.prefNotificationSound), true))
            defaults |= Notification.DEFAULT_SOUND;
        if (preferences.getBoolean(context.getString(R.string.prefNotificationVibrate), true))
            defaults |= Notification.DEFAULT_VIBRATE;
        if (preferences.getBoolean(context.getString(R.string.prefNotificationLight), true))
            defaults |= Notification.DEFAULT_LIGHTS;
        // Replaces any defaults set on the builder before.
        builder.setDefaults(defaults);
    }

    public void setDefaultIcon(NotificationCompat.Builder builder) {
        builder.setSmallIcon(R.drawable.icon_notification_epg);
    }
}
