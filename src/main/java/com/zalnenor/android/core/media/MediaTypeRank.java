/*
 * Maps a media file to an Integer sort key by its MIME type: video 1, html 2, image 3 and 900 for
 * anything else. RankKeyComparator puts lower keys first, so video leads.
 */
package com.zalnenor.android.core.media;

import com.zalnenor.android.functional.Mapper;
import com.zalnenor.android.i.model.MediaFile;

// function which ranks video media above image or html content and gives unhandled
// mimetypes a low rank
final class MediaTypeRank implements Mapper {
  private static final MediaTypeRank INSTANCE = new MediaTypeRank();

  private MediaTypeRank() {
  }

  public static Mapper getInstance() {
    return INSTANCE;
  }

  @Override
  public final Object apply(Object item) {
    // Patterns are tried in rank order; a type matching none gets 900 and sorts after every
    // supported type.
    return (MediaFilePicker.VIDEO_PATTERN.matcher(((MediaFile) item).mimeType)).matches() ?
            Integer.valueOf(1) :
            (MediaFilePicker.HTML_PATTERN.matcher(((MediaFile) item).mimeType)).matches() ?
                    Integer.valueOf(2) :
                    (MediaFilePicker.IMAGE_PATTERN.matcher(((MediaFile) item).mimeType)).matches() ?
                            Integer.valueOf(3) :
                            Integer.valueOf(900);
  }
}
