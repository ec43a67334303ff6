/*
 * Parses ClickTracking text as a URI and records it through ClickTrackingSetter for any ad type,
 * unlike ClickThroughTags, which limits itself to LinkedAdData.
 */
package com.zalnenor.android.i.parser.tags;

import androidx.annotation.NonNull;

import com.zalnenor.android.vast.AdData;
import com.zalnenor.android.vast.XmlValueReader;
import com.zalnenor.android.i.parser.XmlTagHandler;

public final class ClickTrackingTags extends XmlTagHandler {

  @NonNull
  @Override
  public final AdData onText(String text, AdData adData) {
    XmlValueReader.parseUri(text, new com.zalnenor.android.i.parser.tags.ClickTrackingSetter(adData));
    return adData;
  }
}
