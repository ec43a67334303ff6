/*
 * Singleton supplier that builds a new TrackingTags for each Tracking element; this is needed
 * because TrackingTags keeps the event type and offset between its start tag and its text.
 */
package com.zalnenor.android.i.parser.tags;

import com.zalnenor.android.functional.Supplier2;
import com.zalnenor.android.i.parser.XmlTagHandler;

final class TrackingFactory implements Supplier2<XmlTagHandler> {
  private static final TrackingFactory INSTANCE = new TrackingFactory();

  private TrackingFactory() {
  }

  public static Supplier2<XmlTagHandler> getInstance() {
    return INSTANCE;
  }

  @Override
  public final TrackingTags get() {
    return new TrackingTags();
  }
}
