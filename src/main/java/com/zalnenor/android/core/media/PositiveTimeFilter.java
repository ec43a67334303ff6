/*
 * Predicate that keeps tracked events whose resolved time is zero or later; QuartileTracker uses
 * it to drop negative times before bucketing.
 */
package com.zalnenor.android.core.media;

import com.zalnenor.android.functional.Predicate2;

final class PositiveTimeFilter implements Predicate2 {
  private static final PositiveTimeFilter INSTANCE = new PositiveTimeFilter();

  private PositiveTimeFilter() {
  }

  public static Predicate2 getInstance() {
    return INSTANCE;
  }

  @Override
  public final boolean test(Object item) {
    return ((QuartileTracker.TrackedEvent) item).timeMillis >= 0L;
  }
}
