/*
 * Compares media files by the Integer key that a rank function returns, lowest key first.
 */
package com.zalnenor.android.core.media;

import com.zalnenor.android.functional.Mapper;
import com.zalnenor.android.i.model.MediaFile;

import java.util.Comparator;

// comparator which sorts a functions output as a key
final class RankKeyComparator implements Comparator {
  private final Mapper rankFunction;

  private RankKeyComparator(Mapper rankFunction) {
    this.rankFunction = rankFunction;
  }

  public static Comparator forRankFunction(Mapper rankFunction) {
    return new RankKeyComparator(rankFunction);
  }

  @Override
  public final int compare(Object first, Object second) {
    // The function must return a non-null Integer for every file, or the cast or the compareTo
    // fails; the key is computed again on each comparison.
    return ((Integer) rankFunction.apply((MediaFile) first)).compareTo((Integer) rankFunction.apply((MediaFile) second));
  }
}
