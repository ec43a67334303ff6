/*
 * Creates a new LiveTvTrackingHandler on each call and sets its broadcasts loader. The activity is
 * set only when the context is an AppCompatActivity; otherwise a warning is logged and it stays
 * unset. Then init is called.
 */
package de.cyreno.android.common.livetv.ui.livetv_player;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import de.cyreno.android.common.epg.data.BroadcastsLoader_;

/**
 * A new instance per call, bound to the given activity.
 */
public final class LiveTvTrackingHandler_ extends LiveTvTrackingHandler {

  private Context context_;

  private LiveTvTrackingHandler_(Context context) {
    context_ = context;
    init_();
  }

  public static LiveTvTrackingHandler_ getInstance_(Context context) {
    return new LiveTvTrackingHandler_(context);
  }

  private void init_() {
    // The loader and activity are assigned before init(), so init sees them.
    broadcastsLoader = BroadcastsLoader_.getInstance_(context_);
    if (context_ instanceof AppCompatActivity) {
      activity = (AppCompatActivity) context_;
    } else {
      Log.w("LiveTvTrackingHandler_", "Due to Context class " + context_.getClass().getSimpleName() + ", the @RootContext AppCompatActivity won't be populated");
    }
    init();
  }
}
