/*
 * Error consumer handed to each renderer.
 */
package com.zalnenor.android.core.media;

import com.zalnenor.android.error.AdException;
import com.zalnenor.android.functional.Consumer2;

final class ResultHandler implements Consumer2<AdException>
{
  private final AdPlayer owner;

  private ResultHandler(AdPlayer owner)
  {
    this.owner = owner;
  }

  public static Consumer2<AdException> create(AdPlayer retryingPlayer)
  {
    return new ResultHandler(retryingPlayer);
  }

  @Override
  public final void accept(AdException adException)
  {
    // Resetting first stops playback, cancels pending prepares and drops the renderer, so the
    // error callback sees a player that has already been cleared.
    this.owner.reset();
    this.owner.errorCallback.accept(adException);
  }
}
