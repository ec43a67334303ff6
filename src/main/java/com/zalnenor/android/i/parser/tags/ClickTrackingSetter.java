/*
 * Callback that ClickTrackingTags gives to XmlValueReader.parseUri; it adds each URI it receives
 * to the target ad's clickTrackers.
 */
package com.zalnenor.android.i.parser.tags;

import com.zalnenor.android.functional.Consumer2;
import com.zalnenor.android.vast.AdData;

import java.net.URI;

final class ClickTrackingSetter implements Consumer2<URI> {
  private final AdData target;

  ClickTrackingSetter(AdData target) {
    this.target = target;
  }

  @Override
  public final void accept(URI value) {
    target.clickTrackers.add(value);
  }
}
