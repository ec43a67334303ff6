package com.zalnenor.android.i.parser.tags;

import com.zalnenor.android.functional.Consumer2;
import com.zalnenor.android.vast.AdData;
import com.zalnenor.android.vast.LinkedAdData;

import java.net.URI;

/**
 * The cast depends on the caller's LinkedAdData check before this setter is built.
 */
final class ClickThroughSetter implements Consumer2<URI> {
  private final AdData target;

  ClickThroughSetter(AdData target) {
    this.target = target;
  }

  @Override
  public final void set(URI value) {
    ((LinkedAdData) target).clickThrough = value;
  }
}
