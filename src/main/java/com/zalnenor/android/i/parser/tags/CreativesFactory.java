/*
 * Singleton supplier that builds a new CreativeParser on each call; WrapperTags registers it for
 * Creatives, so every Creatives element inside a Wrapper gets its own parser.
 */
package com.zalnenor.android.i.parser.tags;

import com.zalnenor.android.functional.Supplier2;
import com.zalnenor.android.i.parser.XmlTagHandler;

final class CreativesFactory implements Supplier2<XmlTagHandler> {

  private static final CreativesFactory INSTANCE = new CreativesFactory();

  private CreativesFactory() {
  }

  public static Supplier2<XmlTagHandler> getInstance() {
    return INSTANCE;
  }

  @Override
  public final CreativeParser get() {
    return new CreativeParser();
  }
}
