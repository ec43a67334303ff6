/*
 * Holder of progress that starts as Progress(0, 0). getInstance creates one shared holder lazily,
 * and the public constructor allows others.
 */
package com.zalnenor.android.core.media;

import com.zalnenor.android.functional.ValueHolder;

public final class ProgressStore extends ValueHolder<ProgressTracker.Progress>
{
  private static ProgressStore instance;

  public ProgressStore()
  {
    super(new ProgressTracker.Progress(0, 0));
  }

  public static ProgressStore getInstance()
  {
    if (instance == null)
    {
      instance = new ProgressStore();
    }
    return instance;
  }
}
