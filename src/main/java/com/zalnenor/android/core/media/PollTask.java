/*
 * Runnable that the poller's scheduler runs over and over to advance progress by wall-clock time.
 * The first unpaused tick sets progress to zero. Each later tick adds the time since the previous
 * tick, capped at the duration, and on reaching the duration calls onComplete and stops the
 * poller.
 */
package com.zalnenor.android.core.media;

import com.zalnenor.android.functional.References;

// task which advances the poller's progress
final class PollTask implements Runnable {
  private final ProgressPoller poller;

  private PollTask(ProgressPoller poller) {
    this.poller = poller;
  }

  public static Runnable create(ProgressPoller poller) {
    return new PollTask(poller);
  }

  @Override
  public final void run() {
    if (!poller.paused) {
      ProgressTracker.Progress currentProgress = References.getAtomicReferent(poller.progress);

      if (currentProgress == null) {
        poller.progress.set(new ProgressTracker.Progress(0,
                poller.durationMillis));
      } else {
        // extrapolate the progress from the time passed since the last tick
        final int delta = (int) (System.currentTimeMillis() - poller.lastTickMillis);
        final int elapsed = Math.min(poller.durationMillis,
                currentProgress.elapsedMillis + delta);

        poller.progress.set(new ProgressTracker.Progress(elapsed,
                poller.durationMillis));

        if (elapsed == poller.durationMillis) {
          poller.onComplete.run();

          // and stop the poller afterwards
          poller.stop();
        }
      }
    }

    // Updated even while paused, so the first tick after resuming does not count the paused time.
    poller.lastTickMillis = System.currentTimeMillis();
  }
}
