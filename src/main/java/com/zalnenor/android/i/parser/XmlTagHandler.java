/*
 * Base handler for one XML element. Subclasses override onStartTag and onText, which take the ad
 * being built and return the ad to keep working on; WrapperTags uses this to swap in a new
 * WrapperResult. Child tags are looked up in children, whose factories build a fresh handler for
 * the given VAST version.
 */
package com.zalnenor.android.i.parser;

import androidx.annotation.NonNull;

import com.zalnenor.android.functional.Mapper;
import com.zalnenor.android.functional.Supplier2;
import com.zalnenor.android.vast.AdData;

import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class XmlTagHandler {
  /**
   * Maps a child tag name to a factory that builds that child's handler for a given VAST version.
   */
  public final Map<String, Mapper<Integer, XmlTagHandler>> children;

  public static Mapper<Integer, XmlTagHandler> singleFactory(Supplier2<XmlTagHandler> factory) {
    return new SingleFactory(factory);
  }

  /**
   * A factory's position sets its version: the first serves version 2, the next serves 3, and the
   * last serves its own version and every higher one.
   */
  @SafeVarargs
  public static Mapper<Integer, XmlTagHandler> indexedFactory(
      Supplier2<XmlTagHandler>... factories) {
    return new IndexedFactory(factories);
  }

  public XmlTagHandler() {
    this.children = new HashMap<>();
  }

  @NonNull
  public AdData onText(String text, AdData inProgress) {
    return inProgress;
  }

  @NonNull
  public AdData onStartTag(XmlPullParser xml, AdData inProgress) {
    return inProgress;
  }

  /**
   * Registering the same tag a second time replaces the first factory.
   */
  protected final void addChild(String tag, Mapper<Integer, XmlTagHandler> factory) {
    children.put(tag, factory);
  }

  public boolean isKnownChild(String tag) {
    return children.containsKey(tag);
  }
}
