package com.zalnenor.android.core.media;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zalnenor.android.core.request.RequestResult;
import com.zalnenor.android.core.view.AdView;
import com.zalnenor.android.error.AdException;
import com.zalnenor.android.error.MediaUriException;
import com.zalnenor.android.functional.Consumer2;
import com.zalnenor.android.functional.Mapper;
import com.zalnenor.android.functional.Observable2;
import com.zalnenor.android.functional.Supplier2;
import com.zalnenor.android.macro.UrlMacros;
import com.zalnenor.android.util.Logger;
import com.zalnenor.android.i.model.MediaFile;

/**
 * This higher-order factory wraps all of the logic for selecting the {@link MediaFile}
 * and {@link UrlMacros}. The factory creation goes something like this:
 *
 * <pre>
 * MediaRendererFactory.create(MediaFilePicker, UrlMacros);
 * </pre>
 *
 * The media selection inside the factory is a {@link Mapper} from {@link RequestResult} to
 * {@link MediaFile}.
 */
public final class MediaRendererFactory {

  /**
   * Returns null when no media file survives filtering. create turns that null into an exception.
   */
  @NonNull
  private final Mapper<RequestResult, MediaFile> mediaSelector;

  private MediaRendererFactory(@NonNull Mapper<RequestResult, MediaFile> mediaSelector) {
    this.mediaSelector = mediaSelector;
  }

  @NonNull
  private static HtmlImageContent createImageRenderer(RequestResult requestResult, Context context, Supplier2<String> sink, String tag, Consumer2<Boolean> flagSink, Runnable runnable, Consumer2<AdException> eventSink, MediaFile mediaFile, Observable2<AdView> adView) {
    Logger.debug("MediaRendererFactory", "creating ImageRenderer");
    return new HtmlImageContent(context, requestResult, mediaFile, sink, tag, flagSink, runnable, eventSink, adView);
  }

  /**
   * This is the top-level method you're expected to call to get your media factory.
   */
  public static MediaRendererFactory create(MediaFilePicker picker, UrlMacros resolver) {
    // The selector is built once here and reused for every create call.
    return new MediaRendererFactory(MediaSelector.create(picker, resolver));
  }

  @NonNull
  private static MediaPlayerPlayback createVideoRenderer(RequestResult requestResult, Context context, Supplier2<String> sink, String tag, Consumer2<Boolean> flagSink, Runnable runnable, Consumer2<AdException> eventSink, MediaFile mediaFile) {
    Logger.debug("MediaRendererFactory", "creating VideoRenderer");
    return new MediaPlayerPlayback(context, requestResult, mediaFile, sink, tag, flagSink, runnable, eventSink);
  }

  @NonNull
  private static HtmlVideoContent createHtmlRenderer(RequestResult requestResult, Context context, Supplier2<String> sink, String tag, Consumer2<Boolean> flagSink, Runnable runnable, Consumer2<AdException> eventSink, MediaFile mediaFile, Observable2<AdView> adView) {
    Logger.debug("MediaRendererFactory", "creating HtmlRenderer");
    return new HtmlVideoContent(context, requestResult, mediaFile, sink, tag, flagSink, runnable, eventSink, adView);
  }

  /**
   * Attempt to pick a valid media file. If nothing is matched, a {@link MediaUriException} is
   * thrown. If something is matched, the renderer for its video, image or html content is created.
   *
   * @return MediaRenderer for the given RequestResult
   * @throws MediaUriException Fires when this cannot get a valid media file.
   */
  public final MediaRenderer create(RequestResult requestResult, Context context, Supplier2<String> sink, String tag, Consumer2<Boolean> flagSink, Runnable runnable, Consumer2<AdException> eventSink, Observable2<AdView> adView) throws MediaUriException {
    MediaRenderer result;

    // The selector has already filtered, sorted, mapped the URI and expanded macros, so the
    // returned file is ready to render.
    MediaFile mediaFile = mediaSelector.apply(requestResult);
    if (mediaFile == null) {
      // No usable media file is reported with status 403 and no cause or media description, since
      // no file exists to describe.
      throw new MediaUriException(null, null, sink.get(), tag, requestResult.getTagResponse(), requestResult.vastDocument, 403);
    }

    // The checks run in the order video, image, html. A file is already ranked and supported here,
    // so the final else should only catch types that change between selection and this point.
    if (MediaFilePicker.VIDEO_PATTERN.matcher(mediaFile.mimeType).matches()) {
      result = createVideoRenderer(requestResult, context, sink, tag, flagSink, runnable, eventSink, mediaFile);
    } else if (MediaFilePicker.IMAGE_PATTERN.matcher(mediaFile.mimeType).matches()) {
      result = createImageRenderer(requestResult, context, sink, tag, flagSink, runnable, eventSink, mediaFile, adView);
    } else if (MediaFilePicker.HTML_PATTERN.matcher(mediaFile.mimeType).matches()) {
      result = createHtmlRenderer(requestResult, context, sink, tag, flagSink, runnable, eventSink, mediaFile, adView);
    } else {
      // Uses the same 403 status as the no-file case, but carries a cause and the file's
      // description for diagnostics.
      throw new MediaUriException(new IllegalArgumentException("MIME type not supported"),
              mediaFile.toString(), sink.get(), tag, requestResult.getTagResponse(), requestResult.vastDocument,
              403);
    }

    return result;
  }
}
