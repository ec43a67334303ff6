/*
 * Holder of a player state that starts as RELEASED. getInstance creates one shared holder lazily,
 * and the public constructor still allows separate ones.
 */
package com.zalnenor.android.core.media;

import com.zalnenor.android.functional.ValueHolder;

public final class PlayerStateStore extends ValueHolder<AdPlayer.PlayerState2>
{
  private static PlayerStateStore instance;

  public PlayerStateStore()
  {
    super(AdPlayer.PlayerState2.RELEASED);
  }

  public static PlayerStateStore getInstance()
  {
    if (instance == null)
    {
      instance = new PlayerStateStore();
    }
    return instance;
  }
}
