package de.cyreno.android.common.livetv.ui.livetv_player;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import de.cyreno.android.common.api.connector.CFApi_;

/**
 * A new instance per call, bound to the given activity.
 */
public final class LiveTvSessionHandler_ extends LiveTvSessionHandler {

  private Context context_;

  private LiveTvSessionHandler_(Context context) {
    context_ = context;
    init_();
  }

  public static LiveTvSessionHandler_ getInstance_(Context context) {
    return new LiveTvSessionHandler_(context);
  }

  /**
   * The activity stays null for any other context, which init() rejects.
   */
  private void init_() {
    if (context_ instanceof AppCompatActivity) {
      activity = (AppCompatActivity) context_;
    } else {
      Log.w("LiveTvSessionHandler_", "Due to Context class " + context_.getClass().getSimpleName() + ", the @RootContext AppCompatActivity won't be populated");
    }
    // Both fields are assigned before init() runs, so init() can use them.
    api = CFApi_.getInstance_(context_);
    init();
  }
}
