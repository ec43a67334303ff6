/*
 * Singleton supplier that builds a new MediaFileTagsParser for each MediaFile element; this
 * matters because that parser keeps the element's attributes in fields between onStartTag and
 * onText.
 */
package com.zalnenor.android.i.parser.tags;

import com.zalnenor.android.functional.Supplier2;
import com.zalnenor.android.i.parser.XmlTagHandler;

final class MediaFileFactory implements Supplier2<XmlTagHandler> {
  private static final MediaFileFactory INSTANCE = new MediaFileFactory();

  private MediaFileFactory() {
  }

  public static Supplier2<XmlTagHandler> getInstance() {
    return INSTANCE;
  }

  @Override
  public final MediaFileTagsParser get() {
    return new MediaFileTagsParser();
  }
}
