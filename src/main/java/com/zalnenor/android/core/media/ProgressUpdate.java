/*
 * Carries one position and duration sampled by a ProgressTicker. When run, it feeds them into the
 * owning player's progressTracker on whichever thread runs it.
 */
package com.zalnenor.android.core.media;

final class ProgressUpdate implements Runnable
{
  private final AdPlayer.ProgressTicker ticker;
  private final int position;
  private final int duration;

  ProgressUpdate(AdPlayer.ProgressTicker ticker, int position, int duration)
  {
    this.ticker = ticker;
    this.position = position;
    this.duration = duration;
  }

  @Override
  public final void run()
  {
    this.ticker.getOwner().progressTracker.update(this.position, this.duration);
  }
}
