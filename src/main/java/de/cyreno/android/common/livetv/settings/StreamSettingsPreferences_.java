/*
 * Supplies one process-wide StreamSettingsPreferences bound to the application context. The first
 * call creates and initializes it; later calls return the same instance whatever context they
 * pass.
 */
package de.cyreno.android.common.livetv.settings;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StreamSettingsPreferences_ extends StreamSettingsPreferences {

  private Context context_;
  private static StreamSettingsPreferences_ instance_;

  private StreamSettingsPreferences_(Context context) {
    context_ = context;
  }

  public static StreamSettingsPreferences_ getInstance_(Context context) {
    if (instance_ == null) {
      // The current notifier is cleared while the instance is built and restored afterwards.
      OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
      // The application context is kept rather than the caller's, since the instance outlives any
      // one activity.
      instance_ = new StreamSettingsPreferences_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }
    return instance_;
  }

  private void init_() {
    context = context_;
  }
}
