/*
 * Groups tracked events into time buckets keyed by their millisecond time, and within each bucket
 * into lists by event type. The accumulator is a HashMap from time to TimeBucket. It is changed in
 * place and returned, so the same map carries through every step of the reduce.
 */
package com.zalnenor.android.core.media;

import com.zalnenor.android.functional.Reducer;
import com.zalnenor.android.i.model.TrackingEvent2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class BucketMerger implements Reducer {
  private static final BucketMerger INSTANCE = new BucketMerger();

  private BucketMerger() {
  }

  public static Reducer getInstance() {
    return INSTANCE;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final Object apply(Object accumulator, Object item) {
    // Looks up the bucket for the event's time and creates and registers one on a miss, so two
    // events at 5000 ms share one bucket.
    QuartileTracker.TimeBucket bucket = ((HashMap<Long, QuartileTracker.TimeBucket>) accumulator).get(((QuartileTracker.TrackedEvent) item).timeMillis);
    List<TrackingEvent2> events;

    if (bucket == null) {
      bucket = new QuartileTracker.TimeBucket(((QuartileTracker.TrackedEvent) item).timeMillis);
      ((HashMap<Long, QuartileTracker.TimeBucket>) accumulator).put(((QuartileTracker.TrackedEvent) item).timeMillis, bucket);
    }

    events = bucket.eventsByType.get(((QuartileTracker.TrackedEvent) item).event.event);

    if (events == null) {
      events = new ArrayList<>();
      bucket.eventsByType.put(((QuartileTracker.TrackedEvent) item).event.event, events);
    }

    // Appends rather than replaces, so duplicate events of one type are all kept in arrival order.
    events.add(((QuartileTracker.TrackedEvent) item).event);
    return accumulator;
  }
}
