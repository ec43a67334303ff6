/*
 * Creates an EpgSearchResultsProvider bound to a Context and fills its API, channel loader, live
 * stream and context fields from the matching getInstance_ factories. getInstance_ returns a new
 * provider on each call.
 */
package de.cyreno.android.common.epg.data;

import android.content.Context;

import de.cyreno.android.common.api.connector.CFApi_;
import de.cyreno.android.common.livetv.LiveStreamUtils_;

public final class EpgSearchResultsProvider_ extends EpgSearchResultsProvider {
  private Context context_;

  private EpgSearchResultsProvider_(Context context) {
    context_ = context;
    init_();
  }

  public static EpgSearchResultsProvider_ getInstance_(Context context) {
    return new EpgSearchResultsProvider_(context);
  }

  /**
   * Runs from the constructor, so all dependencies are set before any query or binding method can
   * be called.
   */
  private void init_() {
    api = CFApi_.getInstance_(context_);
    channelsLoader = ChannelsLoader_.getInstance_(context_);
    liveStreamUtils = LiveStreamUtils_.getInstance_(context_);
    context = context_;
  }
}
