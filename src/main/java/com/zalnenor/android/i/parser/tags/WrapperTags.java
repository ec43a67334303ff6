/*
 * Handles a Wrapper element: onStartTag returns a new WrapperResult built around the ad in
 * progress, replacing it as the ad to work on. The registered children cover VASTAdTagURI,
 * Creatives, Impression and Error.
 */
package com.zalnenor.android.i.parser.tags;

import androidx.annotation.NonNull;

import com.zalnenor.android.vast.AdData;
import com.zalnenor.android.vast.WrapperResult;
import com.zalnenor.android.i.parser.XmlTagHandler;

import org.xmlpull.v1.XmlPullParser;

public class WrapperTags extends XmlTagHandler {

  public WrapperTags() {
    addChild("VASTAdTagURI", XmlTagHandler.singleFactory(VastAdTagUriFactory.getInstance()));
    addChild("Creatives", XmlTagHandler.singleFactory(CreativesFactory.getInstance()));
    addChild("Impression", XmlTagHandler.singleFactory(ImpressionFactory.getInstance()));
    addChild("Error", XmlTagHandler.singleFactory(WrapperErrorFactory.getInstance()));
  }

  /**
   * Neither the class nor this method is final, so a subclass can override it to build a different
   * wrapper; xml is not read here.
   */
  @NonNull
  public WrapperResult createWrapper(XmlPullParser xml, AdData inlinedWrapperAd) {
    final WrapperResult wrapperResult = new WrapperResult(inlinedWrapperAd);
    return wrapperResult;
  }

  @NonNull
  @Override
  public AdData onStartTag(XmlPullParser xml, AdData inlinedWrapperAd) {
    return createWrapper(xml, inlinedWrapperAd);
  }
}
