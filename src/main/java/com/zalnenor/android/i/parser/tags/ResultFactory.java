/*
 * Singleton supplier whose get returns a new ElementTextParser every time, so no two elements ever
 * share one ElementTextParser instance.
 */
package com.zalnenor.android.i.parser.tags;

import com.zalnenor.android.functional.Supplier2;
import com.zalnenor.android.i.parser.XmlTagHandler;

final class ResultFactory implements Supplier2<XmlTagHandler> {
  private static final ResultFactory INSTANCE = new ResultFactory();

  private ResultFactory() {
  }

  public static Supplier2<XmlTagHandler> getInstance() {
    return INSTANCE;
  }

  @Override
  public final ElementTextParser get() {
    return new ElementTextParser();
  }
}
