/*
 * Turns a VAST ad's tracking events into time buckets and fires each bucket as playback progress
 * passes its time. The constructor keeps only tracked event types, resolves each to a millisecond
 * time and drops negative times. It then groups the events with BucketMerger, adds an empty entry
 * for every quartile and sorts the buckets by time. Each accept or finish call dispatches every
 * bucket at or before the given time once, as one QuartileEvent per event type, and removes it, so
 * later calls never repeat it.
 */
package com.zalnenor.android.core.media;

import com.zalnenor.android.functional.Consumer2;
import com.zalnenor.android.functional.Mapper;
import com.zalnenor.android.functional.Pipeline;
import com.zalnenor.android.vast.ErrorInfo;
import com.zalnenor.android.i.model.TrackingEvent2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class QuartileTracker implements ProgressListener {

  /**
   * All the event types tracked here.
   */
  static final List<TrackingEvent2.EventType> TRACKED_EVENTS = Arrays.asList(
          TrackingEvent2.EventType.start,
          TrackingEvent2.EventType.firstQuartile,
          TrackingEvent2.EventType.midpoint,
          TrackingEvent2.EventType.thirdQuartile,
          TrackingEvent2.EventType.complete,
          TrackingEvent2.EventType.progress,
          TrackingEvent2.EventType.timeSpentViewing
  );

  /**
   * Quartile types are timed by a fixed percentage of the duration rather than by the event's own
   * offset; progress and timeSpentViewing are not in this map and use resolveOffset.
   */
  private static final Map<TrackingEvent2.EventType, Long> QUARTILE_PERCENTS = new HashMap<>();

  static {
    QUARTILE_PERCENTS.put(TrackingEvent2.EventType.start, 0L);
    QUARTILE_PERCENTS.put(TrackingEvent2.EventType.firstQuartile, 25L);
    QUARTILE_PERCENTS.put(TrackingEvent2.EventType.midpoint, 50L);
    QUARTILE_PERCENTS.put(TrackingEvent2.EventType.thirdQuartile, 75L);
    QUARTILE_PERCENTS.put(TrackingEvent2.EventType.complete, 100L);
  }

  private final Consumer2<QuartileEvent> listener;
  private final List<TimeBucket> buckets;
  private final long durationMillis;

  /*package*/ QuartileTracker(ErrorInfo error, Consumer2<QuartileEvent> listener) {
    this.durationMillis = error.durationMillis;
    this.listener = listener;

    Map map = (Map) Pipeline.ofValues(error.trackingEvents)
            .filter(TrackableEventFilter.getInstance())
            .map((Mapper<TrackingEvent2, TrackedEvent>) trackingEvent -> {
              // special case for quartiles
              long eventTime = QUARTILE_PERCENTS.keySet().contains(trackingEvent.event) ?
                      (long) (durationMillis * (QUARTILE_PERCENTS.get(trackingEvent.event) / 100F)) :
                      trackingEvent.resolveOffset(durationMillis);

              return new TrackedEvent(eventTime, trackingEvent);
            })
            .filter(PositiveTimeFilter.getInstance())
            .reduce(BucketMerger.getInstance(), new HashMap());

    // every quartile gets a bucket, even without tracking events
    for (Map.Entry<TrackingEvent2.EventType, Long> currentEntry : QUARTILE_PERCENTS.entrySet()) {
      // Uses the same float formula as the mapping above, so a quartile's bucket key equals the
      // time its events were stored under.
      Long currentTime = (long) (durationMillis * (currentEntry.getValue() / 100F));
      TrackingEvent2.EventType currentType = currentEntry.getKey();
      TimeBucket bucket = (TimeBucket) map.get(currentTime);

      if (bucket == null) {
        bucket = new TimeBucket(currentTime);
        map.put(currentTime, bucket);
      }

      // An empty list still yields a QuartileEvent for that quartile at dispatch time.
      if (!bucket.eventsByType.containsKey(currentType)) {
        bucket.eventsByType.put(currentType, new ArrayList<>());
      }
    }

    // Sorted by ascending time, so dispatchUpTo can stop at the first bucket later than the given
    // time.
    buckets = Pipeline.of(new ArrayList(map.values()))
            .sorted(TimeBucketComparator.getInstance()).items;
  }

  // dispatches every bucket up to the given time once and removes it
  private void dispatchUpTo(int milliseconds) {
    // Buckets are removed as they fire, so a progress value that goes backwards dispatches
    // nothing.
    Iterator<TimeBucket> iterator = buckets.iterator();

    while (iterator.hasNext()) {
      TimeBucket currentBucket = iterator.next();
      // Example: buckets at 0, 7500 and 15000 with progress 8000 fire the first two and leave
      // 15000.
      if (currentBucket.timeMillis > milliseconds) {
        break;
      }

      for (Map.Entry<TrackingEvent2.EventType, List<TrackingEvent2>> currentEvent : currentBucket.eventsByType.entrySet()) {
        listener.accept(new QuartileEvent(currentEvent.getKey(), currentBucket.timeMillis, durationMillis, currentEvent.getValue()));
      }

      iterator.remove();
    }
  }

  @Override
  public final void finish() {
    // Flushes every bucket up to the full duration, including complete at 100 percent.
    dispatchUpTo((int) (durationMillis));
  }

  @Override
  public final void accept(ProgressTracker.Progress receivedProgress) {
    dispatchUpTo(receivedProgress.elapsedMillis);
  }

  public static final class QuartileEvent {
    final TrackingEvent2.EventType type;
    final long timeMillis;
    final long durationMillis;
    final List<TrackingEvent2> events;

    public QuartileEvent(TrackingEvent2.EventType type, long timeMillis, long durationMillis, List<TrackingEvent2> events) {
      this.type = type;
      this.timeMillis = timeMillis;
      this.durationMillis = durationMillis;
      this.events = events;
    }
  }

  /**
   * Tracked event container
   */
  static final class TrackedEvent {
    final TrackingEvent2 event;
    final long timeMillis;

    public TrackedEvent(long timeMillis, TrackingEvent2 event) {
      this.timeMillis = timeMillis;
      this.event = event;
    }
  }

  static final class TimeBucket {
    final long timeMillis;
    final Map<TrackingEvent2.EventType, List<TrackingEvent2>> eventsByType;

    public TimeBucket(long timeMillis) {
      this.timeMillis = timeMillis;
      this.eventsByType = new HashMap<>();
    }
  }
}
