/*
 * Orders media files by the absolute difference between width times height and a target area,
 * smallest difference first.
 */
package com.zalnenor.android.core.media;

import com.zalnenor.android.i.model.MediaFile;

import java.util.Comparator;

// comparator which sorts by how close the media's area is to the target area
final class TargetAreaComparator implements Comparator {
  private final int targetArea;

  private TargetAreaComparator(int targetArea) {
    this.targetArea = targetArea;
  }

  public static Comparator forTargetArea(int targetArea) {
    return new TargetAreaComparator(targetArea);
  }

  @Override
  public final int compare(Object first, Object second) {
    // Example: with target 2073600, a 1920x1080 file scores 0 and sorts before a 1280x720 file,
    // which scores 1152000.
    return Integer.valueOf(Math.abs(((MediaFile) first).height * ((MediaFile) first).width - targetArea))
            .compareTo(Integer.valueOf(Math.abs(((MediaFile) second).height * ((MediaFile) second).width - targetArea)));
  }
}
