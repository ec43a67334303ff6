/*
 * Describes one notification channel: its id, user-facing name and description, vibration pattern,
 * light color, importance, and whether it is registered with the system lazily.
 */
package de.cyreno.android.common.reminder;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

public interface NotificationChannelConfig {
    @NonNull
    String getNotificationChannelId();

    @NonNull
    String getNotificationChannelName(Context context);

    @NonNull
    String getNotificationChannelDescription(Context context);

    /**
     * Milliseconds alternating off and on: start at once, vibrate 250, pause 250, vibrate 250.
     */
    long[] DEFAULT_VIBRATE_PATTERN = new long[] {0, 250, 250, 250};

    long[] getNotificationVibrationPattern();

    boolean isLazyChannel();

    @TargetApi(Build.VERSION_CODES.O)
    int getNotificationImportance();

    int getNotificationLightColor(Context context);
}
