/*
 * Runnable passed to a renderer's prepare call. When run, it hands control to
 * AdPlayer.onRendererPrepared for the player it was created with.
 */
package com.zalnenor.android.core.media;

final class RendererReadyTask implements Runnable
{
  private final AdPlayer owner;

  private RendererReadyTask(AdPlayer owner)
  {
    this.owner = owner;
  }

  public static Runnable create(AdPlayer owner)
  {
    return new RendererReadyTask(owner);
  }

  @Override
  public final void run()
  {
    AdPlayer.onRendererPrepared(owner);
  }
}
