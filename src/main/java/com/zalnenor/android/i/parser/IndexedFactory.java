package com.zalnenor.android.i.parser;

import com.zalnenor.android.functional.Mapper;
import com.zalnenor.android.functional.Supplier2;

final class IndexedFactory implements Mapper<Integer, XmlTagHandler> {
  private final Supplier2<XmlTagHandler>[] factories;

  IndexedFactory(Supplier2<XmlTagHandler>[] factories) {
    this.factories = factories;
  }

  // the first factory belongs to VAST version 2, higher versions fall back to the last factory
  @Override
  public final XmlTagHandler apply(Integer vastVersion) {
    // With three factories, version 2 gets the first, version 3 the second, and version 4 or higher
    // the third.
    return factories[Math.min(vastVersion - 2, factories.length - 1)].get();
  }
}
