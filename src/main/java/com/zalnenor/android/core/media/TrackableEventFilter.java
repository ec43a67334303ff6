package com.zalnenor.android.core.media;

import com.zalnenor.android.functional.Predicate2;
import com.zalnenor.android.i.model.TrackingEvent2;

// filter which only allows events which are supposed to be tracked
final class TrackableEventFilter implements Predicate2 {
  /**
   * Stateless, so it is shared as a singleton.
   */
  private static final TrackableEventFilter INSTANCE = new TrackableEventFilter();

  private TrackableEventFilter() {
  }

  public static Predicate2 getInstance() {
    return INSTANCE;
  }

  @Override
  public final boolean test(Object item) {
    // Only the event types listed in TRACKED_EVENTS pass the filter.
    return QuartileTracker.TRACKED_EVENTS.contains(((TrackingEvent2) item).event);
  }
}
