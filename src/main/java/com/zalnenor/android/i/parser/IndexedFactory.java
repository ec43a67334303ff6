package com.zalnenor.android.i.parser;

import com.zalnenor.android.functional.Mapper;
import com.zalnenor.android.functional.Supplier2;

final class IndexedFactory implements Mapper<Integer, XmlTagHandler> {
  private final Supplier2<XmlTagHandler>[] factories;

  IndexedFactory(Supplier2<XmlTagHandler>[] factories) {
    this.factories = factories;
  }

  // the first factory belongs to index 2, higher indices fall back to the last factory
  @Override
  public final XmlTagHandler apply(Integer adIndex) {
    // With three factories, index 2 gets the first, index 3 the second, and index 4 or higher the
    // third.
    return factories[Math.min(adIndex - 2, factories.length - 1)].get();
  }
}
