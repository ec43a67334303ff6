/*
 * Singleton supplier of a new ErrorParser for Error elements inside a Wrapper; it builds the same
 * type as ErrorFactory, which serves Error at the root.
 */
package com.zalnenor.android.i.parser.tags;

import com.zalnenor.android.functional.Supplier2;
import com.zalnenor.android.i.parser.XmlTagHandler;

final class WrapperErrorFactory implements Supplier2<XmlTagHandler> {
  private static final WrapperErrorFactory INSTANCE = new WrapperErrorFactory();

  private WrapperErrorFactory() {
  }

  public static Supplier2<XmlTagHandler> getInstance() {
    return INSTANCE;
  }

  @Override
  public final ErrorParser get() {
    return new ErrorParser();
  }
}
