/*
 * Handles ClickThrough text by parsing it as a URI and adding it to the ad's click-throughs, but
 * only when the ad in progress is a LinkedAdData; for any other ad type the text is dropped. The
 * same ad object is returned.
 */
package com.zalnenor.android.i.parser.tags;

import androidx.annotation.NonNull;

import com.zalnenor.android.vast.AdData;
import com.zalnenor.android.vast.LinkedAdData;
import com.zalnenor.android.vast.XmlValueReader;
import com.zalnenor.android.i.parser.XmlTagHandler;

public final class ClickThroughTags extends XmlTagHandler {

  @NonNull
  @Override
  public final AdData onText(String text, AdData adData) {
    if (adData instanceof LinkedAdData) {
      XmlValueReader.parseUri(text, new com.zalnenor.android.i.parser.tags.ClickThroughSetter(adData));
    }
    super.onText(text, adData);
    return adData;
  }
}
