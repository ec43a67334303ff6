/*
 * Container handler that sends ClickTracking and ClickThrough children to their own factories and
 * handles no text itself.
 */
package com.zalnenor.android.i.parser.tags;

import com.zalnenor.android.i.parser.XmlTagHandler;

public final class VideoClicksTags extends XmlTagHandler {

  public VideoClicksTags() {
    addChild("ClickTracking", XmlTagHandler.singleFactory(ClickTrackingFactory.getInstance()));
    addChild("ClickThrough", XmlTagHandler.singleFactory(ClickThroughFactory.getInstance()));
  }
}
