/*
 * Pipeline predicate that keeps media files whose MIME type MediaFilePicker supports; the picker
 * argument is not stored.
 */
package com.zalnenor.android.core.media;

import com.zalnenor.android.functional.Predicate2;
import com.zalnenor.android.i.model.MediaFile;

final class SupportedMediaFilter implements Predicate2 {
  /*package*/ SupportedMediaFilter(MediaFilePicker picker) {
  }

  @Override
  public final boolean test(Object item) {
    return MediaFilePicker.isSupportedType((MediaFile) item);
  }
}
