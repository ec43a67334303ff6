/*
 * Extends AdPlayer with playback gating: FeedAdOptions can keep an ad from starting and can pause
 * one that is playing.
 */
package com.zalnenor.android.core.media;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zalnenor.android.FeedAdOptions;
import com.zalnenor.android.core.AdRuntime;
import com.zalnenor.android.core.FeedAdManager;
import com.zalnenor.android.core.event.Event;
import com.zalnenor.android.core.view.AdView;
import com.zalnenor.android.error.AdException;
import com.zalnenor.android.functional.Consumer2;
import com.zalnenor.android.functional.Observable2;
import com.zalnenor.android.i.model.MediaFile;

public final class OptionedAdPlayer extends AdPlayer
{
  private FeedAdOptions options;

  public OptionedAdPlayer(
    @NonNull Context context,
    @NonNull Observable2<AdView> mediaEvents,
    @NonNull Consumer2<AdException> errorCallback,
    @NonNull Consumer2<Boolean> completionSignal,
    @NonNull AdRuntime runtime,
    @NonNull Consumer2<String> endCallback,
    @NonNull Consumer2<Event> eventSink,
    @NonNull AudioController audioController,
    @NonNull Consumer2<MediaFile> trackingSink,
    @NonNull MediaRendererFactory rendererFactory)
  {
    super(context, mediaEvents, errorCallback, completionSignal, runtime, endCallback, eventSink, audioController, trackingSink, rendererFactory);
  }

  /**
   * Pauses at once only when the new options prevent playback while PLAYING. Clearing the options
   * does not resume; a later start call must.
   */
  public final void setOptions(FeedAdOptions options)
  {
    this.options = options;
    if (options != null && options.preventPlayback() && this.state.get() == PlayerState2.PLAYING)
    {
      pause();
    }
  }

  @Override
  protected final boolean canStart()
  {
    // Adds two conditions to the base state check: no options prevent playback, and the
    // FeedAdManager pending collection is empty. Because onRendererPrepared calls start, autostart
    // is held back the same way.
    return super.canStart()
      && (this.options == null || !this.options.preventPlayback())
      && FeedAdManager.getInstance().pending.isEmpty();
  }
}
