/*
 * Callback that VastAdTagUriTags passes to parseUri; it overwrites wrapperUri each time, so if it
 * is called more than once the last URI wins.
 */
package com.zalnenor.android.i.parser.tags;

import com.zalnenor.android.functional.Consumer2;
import com.zalnenor.android.vast.WrapperResult;

import java.net.URI;

final class WrapperUrlSetter implements Consumer2<URI> {
  private final WrapperResult wrapper;

  WrapperUrlSetter(WrapperResult wrapper) {
    this.wrapper = wrapper;
  }

  @Override
  public final void accept(URI value) {
    wrapper.wrapperUri = value;
  }
}
