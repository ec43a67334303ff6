package com.zalnenor.android.core.media;

/**
 * Carries one progress sample from the polling thread to the main thread.
 */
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
    AdPlayer.ProgressTicker ticker1 = this.ticker;
    int position1 = this.position;
    int duration1 = this.duration;
    ticker1.getOwner().progressTracker.update(position1, duration1);
  }
}
