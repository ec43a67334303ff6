/*
 * Schedules a first tick 5000 ms after construction. With maxCount at 1, that tick raises count to
 * 1 and posts onFinish to the handler without ever posting onTick.
 */
package com.zalnenor.android.util;

import android.os.Handler;

import androidx.annotation.NonNull;

public final class CountdownTimer {
    
    final Runnable onTick;
    final Runnable onFinish;

    final Handler handler;

    final int maxCount = 1;
    int count;

    private final long delayMs = 5000;
    private OneShotTimer timer;

    public CountdownTimer(
            @NonNull Runnable onTick,
            @NonNull Runnable onFinish,
            Handler handler) {
        this.onTick = onTick;
        this.onFinish = onFinish;
        this.handler = handler;
        scheduleNext();
    }

    final void scheduleNext() {
        timer = new OneShotTimer(delayMs, CountdownTick.create(this));
    }

    public final void cancel() {
        timer.timer.cancel();
        // A tick that still runs after this raises count to Integer.MAX_VALUE without overflow, so
        // it schedules no further tick.
        count = Integer.MAX_VALUE - 1;
    }
}
