/*
 * Schedules reminder broadcasts with AlarmManager and records each scheduled reminder in private
 * preferences, keyed by its reminder id. The stored value is the payload's class name and its JSON
 * text joined by a semicolon, or an empty string when there is no payload, so the presence of the
 * key alone marks a reminder as set. Setting and unsetting are meant for the main thread and
 * toggling must be called there. Reading payloads turns the stored text back into objects by class
 * name.
 */
package de.cyreno.android.common.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;

import de.cyreno.android.common.R;
import de.cyreno.android.common.helper.JsonUtil;
import de.cyreno.android.common.helper.debug_override.DebugOverrideUtil;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.SupposeUiThread;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * This class handles the scheduling of reminders of an application.
 * A reminder schedules an intent to be fired at a configured time
 * and stores it in a persistent manner.
 */
@EBean
public class ReminderManager {
    @RootContext Context context;
    @SystemService AlarmManager alarmManager;
    @Bean JsonUtil jsonUtil;
    @Bean DebugOverrideUtil debugOverrideUtil;

    /**
     * Only strings are written to this store here, which getAllReminders relies on when casting.
     */
    private SharedPreferences reminderStorage;

    @AfterInject
    protected void setup() {
        // Runs after injection because context is only assigned then.
        reminderStorage = context.getSharedPreferences("reminder_store", Context.MODE_PRIVATE);
    }


    @UiThread
    public void setReminder(final Reminder reminder) {
        // The reminder id doubles as request code; FLAG_UPDATE_CURRENT makes a repeated set reuse
        // the same PendingIntent with the new intent extras instead of scheduling a second one.
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                reminder.getReminderId(),
                reminder.getTargetIntent(context),
                PendingIntent.FLAG_UPDATE_CURRENT);


        long alarmTime;
        // The debug override replaces the real time with now plus 30 000 ms so that notifications
        // can be checked quickly.
        if (debugOverrideUtil.isNotificationTimeOverrideActive())
            alarmTime = System.currentTimeMillis() + 30 * 1000; // in 30 seconds
        else
            alarmTime = reminder.getAlarmTime();

        // RTC_WAKEUP uses wall-clock time and wakes the device when the alarm fires.
        this.alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);

        Object p = reminder.getPayload();
        // E.g. a payload of class a.B serialized as {"x":1} is stored as a.B;{"x":1}.
        String payload = p != null ? String.format("%s;%s",
                p.getClass().getName(),
                jsonUtil.stringify(p))
                                     : "";

        reminderStorage.edit()
                .putString(String.valueOf(reminder.getReminderId()), payload)
                .apply();

        if (reminder.showSetMessage())
            Toast.makeText(context,
                    context.getString(R.string.reminder_set, reminder.getTargetName()),
                    Toast.LENGTH_SHORT)
                    .show();
    }

    @UiThread
    public void unsetReminder(Reminder reminder) {
        // Nothing is stored for this id, so there is no alarm to cancel.
        if (reminderStorage.getString(String.valueOf(reminder.getReminderId()), null) == null)
            return;

        // Same request code and intent as in setReminder, so this resolves to the scheduled
        // PendingIntent and cancel removes that alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                reminder.getReminderId(),
                reminder.getTargetIntent(context),
                0);
        this.alarmManager.cancel(pendingIntent);

        reminderStorage.edit()
                .remove(String.valueOf(reminder.getReminderId()))
                .apply();
    }

    public boolean isReminderSet(Reminder reminder) {
        return reminderStorage.getString(String.valueOf(reminder.getReminderId()), null) != null;
    }

    @SupposeUiThread
    public boolean toggleReminder(Reminder reminder) {
        boolean isSet = this.isReminderSet(reminder);
        if (isSet)
            this.unsetReminder(reminder);
        else
            this.setReminder(reminder);

        // The result is the new state: true when the reminder has just been set, false when it has
        // just been removed.
        return !isSet;
    }

    @Nullable
    public Object getReminderPayload(Reminder reminder) {
        if (!this.isReminderSet(reminder))
            return null;

        return deserializePayload(reminderStorage.getString(String.valueOf(reminder.getReminderId()),
                ""));
    }

    private Object deserializePayload(String payload) {
        // An empty value gives fewer than two parts and so null, as does a value without any
        // semicolon.
        final String[] payloadArray = TextUtils.split(payload, ";");
        if (payloadArray.length < 2)
            return null;
        final String type = payloadArray[0];
        // All parts after the first are rejoined, so semicolons inside the JSON survive:
        // a.B;{"s":"x;y"} yields type a.B and data {"s":"x;y"}.
        final String data = TextUtils.join(";",
                Arrays.copyOfRange(payloadArray, 1, payloadArray.length));
        try {
            // The class is looked up by its stored name, so renaming a payload class makes its
            // stored reminders come back with a null payload.
            return jsonUtil.parseJsonObject(data, Class.forName(type));
        }
        catch (ClassNotFoundException e) {
            return null;
        }
    }

    public List<ReminderReference> getAllReminders() {
        final List<ReminderReference> rv = new ArrayList<>();
        for (Map.Entry<String, String> stringStringEntry : ((Map<String, String>) reminderStorage.getAll()).entrySet()) {
            String id = stringStringEntry.getKey();
            String payload = stringStringEntry.getValue();
            // Each stored entry becomes a reference, with a null payload for reminders set without
            // one or whose class cannot be found.
            rv.add(new ReminderReference(id, deserializePayload(payload)));
        }
        return rv;
    }
}
