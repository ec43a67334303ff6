/*
 * Orders QuartileTracker time buckets by ascending time, so dispatch can walk them in playback
 * order.
 */
package com.zalnenor.android.core.media;

import java.util.Comparator;

// comparator which sorts time buckets
final class TimeBucketComparator implements Comparator {
  private static final TimeBucketComparator INSTANCE = new TimeBucketComparator();

  private TimeBucketComparator() {
  }

  public static Comparator getInstance() {
    return INSTANCE;
  }

  @Override
  public final int compare(Object first, Object second) {
    // Long.compareTo avoids the overflow that subtracting two long times could cause.
    return Long.valueOf(((QuartileTracker.TimeBucket) first).timeMillis).compareTo(((QuartileTracker.TimeBucket) second).timeMillis);
  }
}
