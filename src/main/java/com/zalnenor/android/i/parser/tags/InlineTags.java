package com.zalnenor.android.i.parser.tags;

import com.zalnenor.android.i.parser.XmlTagHandler;

final class InlineTags extends XmlTagHandler {

  InlineTags() {
    // Factory order matters here: a factory's position decides which VAST version, counted from 2,
    // it serves.
    addChild("InLine",
        indexedFactory(TrackingEventFactory.getInstance(), CreativeFactory.getInstance(),
            ClickTrackingTagsFactory.getInstance()));
    addChild("Wrapper",
        indexedFactory(WrapperTagsFactory.getInstance(), ExtensionFactory.getInstance(),
            ExtensionsFactory.getInstance()));
  }
}
