package com.zalnenor.android.i.parser;

import com.zalnenor.android.functional.Mapper;
import com.zalnenor.android.functional.Supplier2;

/**
 * Ignores the ad index and builds a new handler on every call.
 */
final class SingleFactory implements Mapper<Integer, XmlTagHandler> {
  private final Supplier2<XmlTagHandler> factory;

  SingleFactory(Supplier2<XmlTagHandler> factory) {
    this.factory = factory;
  }

  @Override
  public final XmlTagHandler apply(Integer adIndex) {
    return factory.get();
  }
}
