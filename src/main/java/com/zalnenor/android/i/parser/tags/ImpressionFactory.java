/*
 * Singleton supplier that returns a new ImpressionParser on each get; WrapperTags maps Impression
 * children to it, so each Impression element is handled by a separate instance.
 */
package com.zalnenor.android.i.parser.tags;

import com.zalnenor.android.functional.Supplier2;
import com.zalnenor.android.i.parser.XmlTagHandler;

final class ImpressionFactory implements Supplier2<XmlTagHandler> {
  private static final ImpressionFactory INSTANCE = new ImpressionFactory();

  private ImpressionFactory() {
  }

  public static Supplier2<XmlTagHandler> getInstance() {
    return INSTANCE;
  }

  @Override
  public final ImpressionParser get() {
    return new ImpressionParser();
  }
}
