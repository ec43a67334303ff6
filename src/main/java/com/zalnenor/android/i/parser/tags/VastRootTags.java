/*
 * Handles the VAST root element. onStartTag records the version on the ad and rejects any version
 * below 2, and the registered children route Ad to InlineFactory and Error to ErrorFactory.
 * isKnownChild lets only the first Ad through by setting adSeen.
 */
package com.zalnenor.android.i.parser.tags;

import androidx.annotation.NonNull;

import com.zalnenor.android.vast.AdData;
import com.zalnenor.android.vast.UnsupportedVersionException;
import com.zalnenor.android.vast.XmlValueReader;
import com.zalnenor.android.i.parser.XmlTagHandler;

import lombok.SneakyThrows;

import org.xmlpull.v1.XmlPullParser;

public final class VastRootTags extends XmlTagHandler {

  /**
   * Starts false and is set by the first Ad lookup; it is never reset, so one instance rejects
   * every Ad after its first.
   */
  boolean adSeen;

  public VastRootTags() {
    addChild("Ad", XmlTagHandler.singleFactory(InlineFactory.getInstance()));
    addChild("Error", XmlTagHandler.singleFactory(ErrorFactory.getInstance()));
    adSeen = false;
  }

  @NonNull
  @Override
  @SneakyThrows
  public final AdData onStartTag(XmlPullParser xml, AdData adData) {
    adData.vastVersion =
        XmlValueReader.readAttributeOrDefault(xml, "version", VersionConverter.getInstance(), 0);
    // A missing version defaults to 0 and also fails here, while "2.0" becomes 2 and passes; this
    // check also keeps the indexed factories' index, version minus 2, from going negative.
    if (adData.vastVersion < 2) {
      throw new UnsupportedVersionException(adData.vastVersion);
    }
    return adData;
  }

  // only the first Ad element is handled
  @Override
  public final boolean isKnownChild(String tag) {
    if ("Ad".equals(tag)) {
      if (adSeen) {
        return false;
      }
      adSeen = true;
    }
    return super.isKnownChild(tag);
  }
}
