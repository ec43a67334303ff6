/*
 * Orders media files by descending bitrate, the last tie-breaker in MediaSelector's sort.
 */
package com.zalnenor.android.core.media;

import com.zalnenor.android.i.model.MediaFile;

import java.util.Comparator;

// comparator which ranks media with the highest bitrate first
final class RankComparator implements Comparator {
  private static final RankComparator INSTANCE = new RankComparator();

  private RankComparator() {
  }

  public static Comparator getInstance() {
    return INSTANCE;
  }

  @Override
  public final int compare(Object first, Object second) {
    // Negating the ascending compareTo reverses the order, so bitrate 2000 sorts before 800.
    return Integer.valueOf(((MediaFile) first).bitrate).compareTo(((MediaFile) second).bitrate) * -1;
  }
}
