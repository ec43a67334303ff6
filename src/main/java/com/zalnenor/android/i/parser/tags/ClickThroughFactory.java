/*
 * Singleton supplier that returns a new ClickThroughTags on each call; VideoClicksTags registers
 * it for ClickThrough elements, so each one is handled by its own instance.
 */
package com.zalnenor.android.i.parser.tags;

import com.zalnenor.android.functional.Supplier2;
import com.zalnenor.android.i.parser.XmlTagHandler;

final class ClickThroughFactory implements Supplier2<XmlTagHandler> {
  private static final ClickThroughFactory INSTANCE = new ClickThroughFactory();

  private ClickThroughFactory() {
  }

  public static Supplier2<XmlTagHandler> getInstance() {
    return INSTANCE;
  }

  @Override
  public final ClickThroughTags get() {
    return new ClickThroughTags();
  }
}
