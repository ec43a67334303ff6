/*
 * Receiver subclass that fills the injected fields from the incoming context on every broadcast
 * and then runs the inherited handling.
 */
package de.cyreno.android.common.epg.reminder;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import de.cyreno.android.common.helper.JsonUtil_;
import de.cyreno.android.common.livetv.LiveStreamUtils_;
import de.cyreno.android.common.reminder.NotificationChannelRegister_;
import de.cyreno.android.common.reminder.ReminderManager_;
import de.cyreno.android.common.user.ui.preferences.NotificationSettings_;

public final class BroadcastReminderReceiver_ extends BroadcastReminderReceiver {
  private void init_(Context context) {
    notificationManager = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    notificationChannelRegister = NotificationChannelRegister_.getInstance_(context);
    reminderManager = ReminderManager_.getInstance_(context);
    jsonUtil = JsonUtil_.getInstance_(context);
    notificationSettings = NotificationSettings_.getInstance_(context);
    LiveStreamUtils_.getInstance_(context);
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // This call must come before super.onReceive: the inherited handling reads reminderManager,
    // jsonUtil and the notification fields, which stay null until they are set here.
    init_(context);
    super.onReceive(context, intent);
  }
}
