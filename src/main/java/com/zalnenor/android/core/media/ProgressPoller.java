/*
 * Simulates playback progress on its own single-thread scheduler, which runs PollTask with a fixed
 * delay from construction on. It starts paused, so progress stays empty until paused is cleared.
 * Readers get the latest Progress through getProgress, and stop shuts the scheduler down for good.
 */
package com.zalnenor.android.core.media;

import androidx.annotation.NonNull;

import com.zalnenor.android.functional.Optionals2;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Polls for updates to an ad's progress every 77 ms or so on a background thread.
 */
public final class ProgressPoller {
  private final ScheduledExecutorService scheduler;
  /**
   * AtomicReference lets the scheduler thread publish values that other threads read.
   */
  final AtomicReference<ProgressTracker.Progress> progress;
  final Runnable onComplete;
  final int durationMillis;
  volatile boolean paused;
  /**
   * Written and read only by PollTask on the scheduler thread.
   */
  long lastTickMillis;

  public ProgressPoller(int durationMillis, @NonNull Runnable onComplete) {
    this.durationMillis = durationMillis;
    this.onComplete = onComplete;

    scheduler = Executors.newSingleThreadScheduledExecutor();
    progress = new AtomicReference<>();

    paused = true;
    scheduler.scheduleWithFixedDelay(PollTask.create(this),
            0,   // initialDelay (ms)
            77,  // interval     (ms)
            TimeUnit.MILLISECONDS);
  }

  /**
   * Stop the progress poller.
   */
  final void stop() {
    paused = true;
    // shutdownNow ends the fixed-delay loop; the poller cannot be restarted.
    scheduler.shutdownNow();
  }

  public final ProgressTracker.Progress getProgress() {
    // Before the first tick this returns 0 of 0.
    return Optionals2.orDefault(progress.get(),
            new ProgressTracker.Progress(0, 0));
  }
}
