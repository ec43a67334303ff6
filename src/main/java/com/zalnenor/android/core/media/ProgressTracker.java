/*
 * Observable holder of the current Progress, an immutable pair of elapsed and total time. It
 * starts at 0 of 0, and each update or reset replaces the value with a new instance.
 */
package com.zalnenor.android.core.media;

import com.zalnenor.android.functional.ObservableValue;

// value-observable state container for the media's progress.
public final class ProgressTracker extends ObservableValue<ProgressTracker.Progress> {

  public ProgressTracker() {
    super(new Progress(0, 0));
  }

  public final void reset() {
    setValue(new Progress(0, 0));
  }

  public final void update(int elapsedMillis, int totalMillis) {
    setValue(new Progress(elapsedMillis, totalMillis));
  }

  /**
   * Immutable, so a value handed to observers cannot change afterwards.
   */
  public static final class Progress {
    public final int elapsedMillis;
    public final int totalMillis;

    public Progress(int elapsedMillis, int totalMillis) {
      this.elapsedMillis = elapsedMillis;
      this.totalMillis = totalMillis;
    }
  }
}
