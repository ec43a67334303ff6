/*
 * Callback that ClickThroughTags passes to XmlValueReader.parseUri; it keeps a reference to the ad
 * being built and adds every URI it receives to that ad.
 */
package com.zalnenor.android.i.parser.tags;

import com.zalnenor.android.functional.Consumer2;
import com.zalnenor.android.vast.AdData;

import java.net.URI;

/**
 * Adds the click-through URI to the ad's click-throughs.
 */
final class ClickThroughSetter implements Consumer2<URI> {
  private final AdData target;

  ClickThroughSetter(AdData target) {
    this.target = target;
  }

  @Override
  public final void accept(URI value) {
    target.clickThroughs.add(value);
  }
}
