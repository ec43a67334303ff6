/*
 * Base broadcast receiver for reminder alarms. The subclass rebuilds the typed reminder from the
 * received intent and its channel id is looked up in the channel register. The subclass handler
 * runs only when that channel is known.
 */
package de.cyreno.android.common.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.androidannotations.annotations.Bean;

import static java8.util.Optional.ofNullable;

/**
 * Handles the received reminder alarms broadcast by the system.
 * Implement the actual processing of the reminder in the {@link #handleReminder(Reminder, Context, Intent)}
 * method.
 */
public abstract class ReminderReceiver<T extends Reminder> extends BroadcastReceiver {
    @Bean protected NotificationChannelRegister notificationChannelRegister;

    protected abstract T createReminder(Context context, Intent intent);

    protected abstract void handleReminder(T reminder, Context context, Intent intent);

    @Override
    public void onReceive(Context context, Intent intent) {
        final T reminder = createReminder(context, intent);
        // For an unknown channel the reminder is logged and dropped, so each channel a reminder
        // names must be registered before its alarm fires.
        ofNullable(notificationChannelRegister.getChannelConfig(reminder.getNotificationChannelId()))
                .ifPresentOrElse(cfg -> {
                    // A lazy config is passed back through registerNotificationChannels before the
                    // reminder is handled.
                    if (cfg.isLazyChannel())
                        notificationChannelRegister.registerNotificationChannels(cfg);
                    handleReminder(reminder, context, intent);
                }, () -> Log.d("ReminderReceiver", "notification channel " + reminder
                        .getNotificationChannelId() + " not registered with application"));
    }
}
