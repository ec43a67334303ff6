/*
 * Singleton supplier that builds a new ClickTrackingTags on each call; VideoClicksTags uses it for
 * ClickTracking children.
 */
package com.zalnenor.android.i.parser.tags;

import com.zalnenor.android.functional.Supplier2;
import com.zalnenor.android.i.parser.XmlTagHandler;

final class ClickTrackingFactory implements Supplier2<XmlTagHandler> {
  private static final ClickTrackingFactory INSTANCE = new ClickTrackingFactory();

  private ClickTrackingFactory() {
  }

  public static Supplier2<XmlTagHandler> getInstance() {
    return INSTANCE;
  }

  @Override
  public final ClickTrackingTags get() {
    return new ClickTrackingTags();
  }
}
