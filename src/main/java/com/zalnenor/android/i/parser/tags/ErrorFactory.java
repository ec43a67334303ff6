/*
 * Singleton supplier of a fresh ErrorParser on each call; VastRootTags maps the root's Error
 * children to it, while WrapperTags uses WrapperErrorFactory instead.
 */
package com.zalnenor.android.i.parser.tags;

import com.zalnenor.android.functional.Supplier2;
import com.zalnenor.android.i.parser.XmlTagHandler;

final class ErrorFactory implements Supplier2<XmlTagHandler> {
  private static final ErrorFactory INSTANCE = new ErrorFactory();

  private ErrorFactory() {
  }

  public static Supplier2<XmlTagHandler> getInstance() {
    return INSTANCE;
  }

  @Override
  public final ErrorParser get() {
    return new ErrorParser();
  }
}
