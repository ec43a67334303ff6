/*
 * Holds one shared AudioController, created on the first getInstance call and returned on every
 * later call.
 */
package com.zalnenor.android.core.media;

public final class DefaultSessionStore extends AudioController
{
  private static DefaultSessionStore instance;

  public static DefaultSessionStore getInstance()
  {
    if (instance == null)
    {
      instance = new DefaultSessionStore();
    }
    return instance;
  }
}
