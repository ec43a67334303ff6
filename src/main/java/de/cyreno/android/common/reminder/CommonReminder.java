package de.cyreno.android.common.reminder;

/**
 * Basic reminder properties. {@link Reminder} extends this interface and adds further entries
 * to the model.
 */
public interface CommonReminder {
    /**
     * Also used as the PendingIntent request code and the storage key, so it must be unique per
     * reminder.
     */
    int getReminderId();

    long getReminderTime();

    int getReminderValidity();
}
