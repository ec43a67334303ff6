/*
 * Wires a ReminderManager and routes its state-changing calls onto the main thread. Every
 * getInstance_ call builds a new instance, but all instances use the same preferences file, so
 * they see each other's reminders.
 */
package de.cyreno.android.common.reminder;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;

import de.cyreno.android.common.helper.JsonUtil_;
import de.cyreno.android.common.helper.debug_override.DebugOverrideUtil_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

public final class ReminderManager_ extends ReminderManager {
  private Context context_;

  private ReminderManager_(Context context) {
    context_ = context;
    init_();
  }

  public static ReminderManager_ getInstance_(Context context) {
    return new ReminderManager_(context);
  }

  private void init_() {
    alarmManager = ((AlarmManager) context_.getSystemService(Context.ALARM_SERVICE));
    jsonUtil = JsonUtil_.getInstance_(context_);
    debugOverrideUtil = DebugOverrideUtil_.getInstance_(context_);
    context = context_;
    // setup runs last because it needs context to be assigned already.
    setup();
  }

  @Override
  public void setReminder(final Reminder reminder) {
    // On the main thread the change is complete before this call returns.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.setReminder(reminder);
    } else {
      // Off the main thread the work is queued onto it, so this returns before the alarm and the
      // stored entry change; an immediate isReminderSet may still see the old state.
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          ReminderManager_.super.setReminder(reminder);
        }
      }, 0);
    }
  }

  @Override
  public void unsetReminder(final Reminder reminder) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.unsetReminder(reminder);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          ReminderManager_.super.unsetReminder(reminder);
        }
      }, 0);
    }
  }

  @Override
  public boolean toggleReminder(Reminder reminder) {
    // Throws when not on the main thread, which keeps the nested set or unset synchronous, so the
    // returned state matches what is stored.
    BackgroundExecutor.checkUiThread();
    return super.toggleReminder(reminder);
  }
}
