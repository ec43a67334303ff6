package com.zalnenor.android.i.parser;

import com.zalnenor.android.functional.Mapper;
import com.zalnenor.android.functional.Supplier2;

/**
 * Ignores the VAST version and builds a new handler on every call.
 */
final class SingleFactory implements Mapper<Integer, XmlTagHandler> {
  private final Supplier2<XmlTagHandler> factory;

  SingleFactory(Supplier2<XmlTagHandler> factory) {
    this.factory = factory;
  }

  @Override
  public final XmlTagHandler apply(Integer vastVersion) {
    return factory.get();
  }
}
