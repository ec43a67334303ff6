/*
 * Singleton supplier that builds a new InlineTags on each call; VastRootTags registers it for Ad,
 * and only the first Ad ever reaches it.
 */
package com.zalnenor.android.i.parser.tags;

import com.zalnenor.android.functional.Supplier2;
import com.zalnenor.android.i.parser.XmlTagHandler;

final class InlineFactory implements Supplier2<XmlTagHandler> {
  private static final InlineFactory INSTANCE = new InlineFactory();

  private InlineFactory() {
  }

  public static Supplier2<XmlTagHandler> getInstance() {
    return INSTANCE;
  }

  @Override
  public final InlineTags get() {
    return new InlineTags();
  }
}
