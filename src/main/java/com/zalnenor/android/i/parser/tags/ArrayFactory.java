/*
 * Shared singleton that builds a fresh VideoClicksTags on every get call, so no handler instance
 * is reused from one element to the next.
 */
package com.zalnenor.android.i.parser.tags;

import com.zalnenor.android.functional.Supplier2;
import com.zalnenor.android.i.parser.XmlTagHandler;

final class ArrayFactory implements Supplier2<XmlTagHandler> {

  private static final ArrayFactory INSTANCE = new ArrayFactory();

  private ArrayFactory() {
  }

  public static Supplier2<XmlTagHandler> getInstance() {
    return INSTANCE;
  }

  @Override
  public final VideoClicksTags get() {
    return new VideoClicksTags();
  }
}
