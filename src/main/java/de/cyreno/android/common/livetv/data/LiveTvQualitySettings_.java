/*
 * Keeps one process-wide LiveTvQualitySettings, created lazily with the application context on the
 * first getInstance_ call. Its init_ only assigns the API connector, and the view-change notifier
 * is cleared during construction and restored afterwards.
 */
package de.cyreno.android.common.livetv.data;

import android.content.Context;

import de.cyreno.android.common.api.connector.CFApi_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveTvQualitySettings_ extends LiveTvQualitySettings {

  private Context context_;

  private LiveTvQualitySettings_(Context context) {
    context_ = context;
  }

  public static LiveTvQualitySettings_ getInstance_(Context context) {
    if (instance_ == null) {
      OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new LiveTvQualitySettings_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }
    return instance_;
  }

  private static LiveTvQualitySettings_ instance_;

  private void init_() {
    api = CFApi_.getInstance_(context_);
  }
}
