/*
 * Singleton supplier of a new AdElementsParser on each call; InlineTags uses it for InLine at VAST
 * version 2, while CreativeFactory serves version 3.
 */
package com.zalnenor.android.i.parser.tags;

import com.zalnenor.android.functional.Supplier2;
import com.zalnenor.android.i.parser.XmlTagHandler;

final class TrackingEventFactory implements Supplier2<XmlTagHandler> {
  private static final TrackingEventFactory INSTANCE = new TrackingEventFactory();

  private TrackingEventFactory() {
  }

  public static Supplier2<XmlTagHandler> getInstance() {
    return INSTANCE;
  }

  @Override
  public final AdElementsParser get() {
    return new AdElementsParser();
  }
}
