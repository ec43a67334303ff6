/*
 * Holds the MIME patterns and the two checks used to filter a request's media files. It also holds
 * the context and URI mapper that MediaSelector reads when ranking the files and rewriting the
 * chosen file's url.
 */
package com.zalnenor.android.core.media;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zalnenor.android.functional.Mapper;
import com.zalnenor.android.util.Logger;
import com.zalnenor.android.i.model.MediaFile;

import java.net.URI;
import java.util.regex.Pattern;

public final class MediaFilePicker {

  /**
   * matches() needs the whole string to fit, so video/mp4 passes and video/ogg does not; the (?i)
   * flag makes only the subtype names that follow it case-insensitive.
   */
  static final Pattern VIDEO_PATTERN = Pattern.compile("video/.*(?i)(mp4|3gpp|mp2t|webm|matroska)");
  static final Pattern IMAGE_PATTERN = Pattern.compile("ima?ge?/.*(?i)(png|jpg|jpeg|gif|webp|bmp)");
  static final Pattern HTML_PATTERN = Pattern.compile("text/.*(?i)(html)");

  final Context context;
  final Mapper<URI, URI> uriMapper;

  public MediaFilePicker(@NonNull Context context, @NonNull Mapper<URI, URI> uriMapper) {
    this.context = context;
    this.uriMapper = uriMapper;
  }

  /**
   * A file needs a positive width and height, a non-empty MIME type and a url; a failing file is
   * logged as a warning and dropped.
   */
  static boolean isValid(MediaFile mediaFile) {
    boolean result = mediaFile.width > 0
            && mediaFile.height > 0
            && mediaFile.mimeType != null
            && !mediaFile.mimeType.isEmpty()
            && mediaFile.url != null;

    if (!result) {
      Logger.warn("MediaFilePicker", "invalid MediaFile: " + mediaFile);
    }
    return result;
  }

  /**
   * Must run after isValid, since a null mimeType would make the matcher throw.
   */
  static boolean isSupportedType(MediaFile mediaFile) {
    boolean result = VIDEO_PATTERN.matcher(mediaFile.mimeType).matches()
            || IMAGE_PATTERN.matcher(mediaFile.mimeType).matches()
            || HTML_PATTERN.matcher(mediaFile.mimeType).matches();

    if (!result) {
      Logger.debug("MediaFilePicker", "unsupported media type: " + mediaFile);
    }

    return result;
  }
}
