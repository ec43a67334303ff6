/*
 * Container handler with no text or attribute logic of its own; it only routes MediaFile children
 * to MediaFileFactory.
 */
package com.zalnenor.android.i.parser.tags;

import com.zalnenor.android.i.parser.XmlTagHandler;

public final class MediaFileTags extends XmlTagHandler {

  public MediaFileTags() {
    addChild("MediaFile",
        XmlTagHandler.singleFactory(com.zalnenor.android.i.parser.tags.MediaFileFactory.getInstance()));
  }
}
