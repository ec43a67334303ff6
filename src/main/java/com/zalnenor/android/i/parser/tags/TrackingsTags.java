/*
 * Container handler that only routes each Tracking child to a fresh TrackingTags.
 */
package com.zalnenor.android.i.parser.tags;

import com.zalnenor.android.i.parser.XmlTagHandler;

public final class TrackingsTags extends XmlTagHandler {

  public TrackingsTags() {
    addChild("Tracking", XmlTagHandler.singleFactory(TrackingFactory.getInstance()));
  }
}
