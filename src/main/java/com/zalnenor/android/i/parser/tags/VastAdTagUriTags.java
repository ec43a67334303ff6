/*
 * Reads a wrapper's VASTAdTagURI text into WrapperResult.wrapperUri through WrapperUrlSetter. It
 * throws VastException when the ad being built is not a WrapperResult, and
 * InvalidWrapperUrlException when no URI was stored. SneakyThrows lets these exceptions leave
 * onText without a throws clause.
 */
package com.zalnenor.android.i.parser.tags;

import androidx.annotation.NonNull;

import com.zalnenor.android.vast.AdData;
import com.zalnenor.android.vast.InvalidWrapperUrlException;
import com.zalnenor.android.vast.VastException;
import com.zalnenor.android.vast.WrapperResult;
import com.zalnenor.android.vast.XmlValueReader;
import com.zalnenor.android.i.parser.XmlTagHandler;

import lombok.SneakyThrows;

public final class VastAdTagUriTags extends XmlTagHandler {

  @NonNull
  @Override
  @SneakyThrows
  public final AdData onText(String text, AdData adData) {
    // WrapperTags.onStartTag returns a new WrapperResult, so this check passes only for a
    // VASTAdTagURI inside a Wrapper.
    if (!(adData instanceof WrapperResult)) {
      throw new VastException("this tag must only be used for wrapper tags");
    }
    final WrapperResult wrapperResult = (WrapperResult) adData;
    XmlValueReader.parseUri(text, new WrapperUrlSetter(wrapperResult));
    // parseUri leaves wrapperUri null when the text is not a usable URI, and that aborts parsing
    // here.
    if (wrapperResult.wrapperUri == null) {
      throw new InvalidWrapperUrlException("invalid wrapper url: " + text);
    }
    super.onText(text, wrapperResult);
    return adData;
  }
}
