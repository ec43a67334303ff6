/*
 * Holds one process-wide LiveTvData, created lazily on the first getInstance_ call with the
 * application context, so no Activity that was passed in stays referenced. init_ assigns the
 * stream-type array and dependencies first and then calls init, which needs them.
 */
package de.cyreno.android.common.livetv.data;

import android.content.Context;
import android.content.res.Resources;

import de.cyreno.android.common.R;
import de.cyreno.android.common.api.connector.CFApi_;
import de.cyreno.android.common.epg.data.ChannelsLoader_;
import de.cyreno.android.common.epg.settings.EpgSettings_;
import de.cyreno.android.common.user.ActingUser_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveTvData_ extends LiveTvData {

  private Context context_;

  private LiveTvData_(Context context) {
    context_ = context;
  }

  public static LiveTvData_ getInstance_(Context context) {
    if (instance_ == null) {
      // The view-change notifier is cleared while the instance is built and restored afterwards.
      OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new LiveTvData_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }
    return instance_;
  }

  private static LiveTvData_ instance_;

  private void init_() {
    Resources resources_ = context_.getResources();
    livetv_supported_stream_types = resources_.getStringArray(R.array.livetv_supported_stream_types);
    actingUser = ActingUser_.getInstance_(context_);
    cfApi = CFApi_.getInstance_(context_);
    channelsLoader = ChannelsLoader_.getInstance_(context_);
    epgSettings = EpgSettings_.getInstance_(context_);
    init();
  }
}
