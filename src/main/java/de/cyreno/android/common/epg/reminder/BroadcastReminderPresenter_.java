/*
 * Builds a BroadcastReminderPresenter whose ReminderManager and context are set from the given
 * context. Each getInstance_ call returns a new presenter, so presenters share no state of their
 * own.
 */
package de.cyreno.android.common.epg.reminder;

import android.content.Context;

import de.cyreno.android.common.reminder.ReminderManager_;

public final class BroadcastReminderPresenter_ extends BroadcastReminderPresenter {
  private Context context_;

  private BroadcastReminderPresenter_(Context context) {
    context_ = context;
    init_();
  }

  public static BroadcastReminderPresenter_ getInstance_(Context context) {
    return new BroadcastReminderPresenter_(context);
  }

  private void init_() {
    reminderManager = ReminderManager_.getInstance_(context_);
    context = context_;
  }
}
