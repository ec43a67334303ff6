/*
 * Singleton supplier that returns a new MediaFileTags container on each call; that container in
 * turn hands MediaFile children to MediaFileFactory, giving a two-level chain.
 */
package com.zalnenor.android.i.parser.tags;

import com.zalnenor.android.functional.Supplier2;
import com.zalnenor.android.i.parser.XmlTagHandler;

final class MediaFilesFactory implements Supplier2<XmlTagHandler> {

  private static final MediaFilesFactory INSTANCE = new MediaFilesFactory();

  private MediaFilesFactory() {
  }

  public static Supplier2<XmlTagHandler> getInstance() {
    return INSTANCE;
  }

  @Override
  public final MediaFileTags get() {
    return new MediaFileTags();
  }
}
