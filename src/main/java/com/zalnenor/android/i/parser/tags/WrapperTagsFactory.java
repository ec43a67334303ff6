package com.zalnenor.android.i.parser.tags;

import com.zalnenor.android.functional.Supplier2;
import com.zalnenor.android.i.parser.XmlTagHandler;

/**
 * Builds a new WrapperTags handler, which InlineTags uses for Wrapper at VAST version 2.
 */
final class WrapperTagsFactory implements Supplier2<XmlTagHandler> {
  private static final WrapperTagsFactory INSTANCE = new WrapperTagsFactory();

  private WrapperTagsFactory() {
  }

  public static Supplier2<XmlTagHandler> getInstance() {
    return INSTANCE;
  }

  @Override
  public final WrapperTags get() {
    return new WrapperTags();
  }
}
