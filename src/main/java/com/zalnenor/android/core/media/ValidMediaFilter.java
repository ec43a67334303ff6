/*
 * Pipeline predicate that keeps the media files MediaFilePicker.isValid accepts, which logs the
 * rejected ones; the picker argument is not stored.
 */
package com.zalnenor.android.core.media;

import com.zalnenor.android.functional.Predicate2;
import com.zalnenor.android.i.model.MediaFile;

final class ValidMediaFilter implements Predicate2 {
  /*package*/ ValidMediaFilter(MediaFilePicker picker) {
  }

  @Override
  public final boolean test(Object item) {
    return MediaFilePicker.isValid((MediaFile) item);
  }
}
