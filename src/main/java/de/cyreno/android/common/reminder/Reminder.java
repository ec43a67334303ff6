package de.cyreno.android.common.reminder;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A reminder supplies everything needed to schedule an alarm, store its payload, and notify.
 */
public interface Reminder extends CommonReminder {
    // Getters needed to finally set the alarm
    long getAlarmTime();

    Intent getTargetIntent(Context context);

    // Identification and naming of the reminder
    String getTargetName();

    @Nullable
    Object getPayload();

    @NonNull
    String getNotificationChannelId();

    /**
     * When true, setReminder shows a confirmation toast.
     */
    boolean showSetMessage();
}
