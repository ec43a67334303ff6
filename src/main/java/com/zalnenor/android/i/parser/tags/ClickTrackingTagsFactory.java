package com.zalnenor.android.i.parser.tags;

import com.zalnenor.android.functional.Supplier2;
import com.zalnenor.android.i.parser.XmlTagHandler;
import com.zalnenor.android.vast.parser.viewable.ViewableParser;

/**
 * Shared singleton. Each call builds a new ViewableParser, which InlineTags uses for InLine at
 * VAST version 4 and above.
 */
final class ClickTrackingTagsFactory implements Supplier2<XmlTagHandler> {
  private static final ClickTrackingTagsFactory INSTANCE = new ClickTrackingTagsFactory();

  private ClickTrackingTagsFactory() {
  }

  public static Supplier2<XmlTagHandler> getInstance() {
    return INSTANCE;
  }

  @Override
  public final ViewableParser get() {
    return new ViewableParser();
  }
}
