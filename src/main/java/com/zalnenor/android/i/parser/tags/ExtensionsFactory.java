package com.zalnenor.android.i.parser.tags;

import com.zalnenor.android.functional.Supplier2;
import com.zalnenor.android.i.parser.XmlTagHandler;
import com.zalnenor.android.vast.parser.viewable.ViewableImpressionParser;

/**
 * Builds a new ViewableImpressionParser, which InlineTags uses for Wrapper at VAST version 4 and
 * above.
 */
final class ExtensionsFactory implements Supplier2<XmlTagHandler> {
  private static final ExtensionsFactory INSTANCE = new ExtensionsFactory();

  private ExtensionsFactory() {
  }

  public static Supplier2<XmlTagHandler> getInstance() {
    return INSTANCE;
  }

  @Override
  public final ViewableImpressionParser get() {
    return new ViewableImpressionParser();
  }
}
