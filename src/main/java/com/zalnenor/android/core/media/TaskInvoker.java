/*
 * Singleton consumer that casts its argument to CountdownTimer and cancels it; an argument of any
 * other type fails the cast.
 */
package com.zalnenor.android.core.media;

import com.zalnenor.android.functional.Consumer2;
import com.zalnenor.android.util.CountdownTimer;

// consumer which cancels a countdown timer
final class TaskInvoker implements Consumer2 {
  private static final TaskInvoker INSTANCE = new TaskInvoker();

  private TaskInvoker() {
  }

  public static Consumer2 getInstance() {
    return INSTANCE;
  }

  @Override
  public final void accept(Object timer) {
    ((CountdownTimer) timer).cancel();
  }
}
