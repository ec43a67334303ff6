package com.zalnenor.android.i.parser.tags;

import com.zalnenor.android.functional.Supplier2;
import com.zalnenor.android.i.parser.XmlTagHandler;
import com.zalnenor.android.vast.parser.wrapper.WrapperParser;

/**
 * Builds a new WrapperParser, which InlineTags uses for Wrapper at VAST version 3.
 */
final class ExtensionFactory implements Supplier2<XmlTagHandler> {
  private static final ExtensionFactory INSTANCE = new ExtensionFactory();

  private ExtensionFactory() {
  }

  public static Supplier2<XmlTagHandler> getInstance() {
    return INSTANCE;
  }

  @Override
  public final WrapperParser get() {
    return new WrapperParser();
  }
}
