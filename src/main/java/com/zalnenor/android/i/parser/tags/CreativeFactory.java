/*
 * Singleton supplier whose get builds a new AdElementsParser on each call; InlineTags picks it for
 * InLine at VAST version 3.
 */
package com.zalnenor.android.i.parser.tags;

import com.zalnenor.android.functional.Supplier2;
import com.zalnenor.android.i.parser.XmlTagHandler;

final class CreativeFactory implements Supplier2<XmlTagHandler> {
  private static final CreativeFactory INSTANCE = new CreativeFactory();

  private CreativeFactory() {
  }

  public static Supplier2<XmlTagHandler> getInstance() {
    return INSTANCE;
  }

  @Override
  public final AdElementsParser get() {
    return new AdElementsParser();
  }
}
