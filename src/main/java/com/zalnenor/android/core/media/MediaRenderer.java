/*
 * Base type for renderers that play one chosen media file of an ad request. It stores the request,
 * the file and a set of callbacks given at construction. Subclasses supply the playback lifecycle:
 * prepare with a cancel token, start, pause, stop and release. They also supply the surface, view
 * and audio hooks and the duration and position queries.
 */
package com.zalnenor.android.core.media;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnenor.android.cancel.CancelToken;
import com.zalnenor.android.core.request.RequestResult;
import com.zalnenor.android.core.view.AdView;
import com.zalnenor.android.core.view.SurfaceInfo;
import com.zalnenor.android.error.AdException;
import com.zalnenor.android.functional.Consumer2;
import com.zalnenor.android.functional.Supplier2;
import com.zalnenor.android.i.model.MediaFile;

/**
 * A MediaRenderer is responsible for displaying the media files specified by VastDocument.
 */
abstract class MediaRenderer {

  /**
   * Fields are protected and final, so subclasses share them without being able to reassign them.
   */
  @NonNull
  protected final Context context;
  @NonNull
  protected final Supplier2<String> sink;
  @NonNull
  protected final RequestResult request;
  @NonNull
  protected final MediaFile mediaFile;
  @NonNull
  protected final Runnable callback;
  @NonNull
  protected final Consumer2<Boolean> flagSink;
  @NonNull
  protected final String tag;
  @NonNull
  protected final Consumer2<AdException> eventSink;

  protected MediaRenderer(@NonNull Context context,
                          @NonNull RequestResult request,
                          @NonNull MediaFile mediaFile,
                          @NonNull Supplier2<String> sink,
                          @NonNull String tag,
                          @NonNull Consumer2<Boolean> flagSink,
                          @NonNull Runnable callback,
                          @NonNull Consumer2<AdException> eventSink) {
    // Keeping the application context rather than the passed one avoids holding a short-lived
    // context, such as an activity, for the renderer's lifetime.
    this.context = context.getApplicationContext();
    this.request = request;
    this.mediaFile = mediaFile;
    this.sink = sink;
    this.tag = tag;
    this.flagSink = flagSink;
    this.callback = callback;
    this.eventSink = eventSink;
  }

  abstract void start();

  @NonNull
  public final MediaFile getMediaFile() {
    return mediaFile;
  }

  @NonNull
  public final RequestResult getRequest() {
    return request;
  }

  abstract void setAudioState(AudioController.AudioState audioState);

  abstract void setSurface(@Nullable SurfaceInfo surface);

  /**
   * Takes its own callback and error sink, separate from the ones stored at construction.
   */
  abstract void prepare(@NonNull CancelToken cancelToken, @NonNull Runnable callback, @NonNull Consumer2<AdException> eventSink);

  abstract void pause();

  abstract void attachView(AdView adView);

  abstract void stop();

  abstract void release();

  abstract int getDuration();

  abstract int getCurrentPosition();
}
