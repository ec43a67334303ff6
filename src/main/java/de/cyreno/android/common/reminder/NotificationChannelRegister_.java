/*
 * Process-wide singleton for NotificationChannelRegister: the first getInstance_ call creates it
 * with the application context, and later calls return that same object, so all callers share one
 * channel map.
 */
package de.cyreno.android.common.reminder;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NotificationChannelRegister_ extends NotificationChannelRegister {
  private static NotificationChannelRegister_ instance_;

  private Context context_;

  private NotificationChannelRegister_(Context context) {
    context_ = context;
  }

  public static NotificationChannelRegister_ getInstance_(Context context) {
    if (instance_ == null) {
      // The current view-change notifier is swapped out while the bean is built and put back
      // afterwards.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      // Using the application context keeps the long-lived singleton from holding on to an
      // activity.
      instance_ = new NotificationChannelRegister_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance_;
  }

  private void init_() {
    context = context_;
  }
}
