/*
 * Runs a task once, after a delay in milliseconds, on a new java.util.Timer thread that starts at
 * construction. Callers cancel it through the timer field.
 */
package com.zalnenor.android.util;

import androidx.annotation.NonNull;

import java.util.Timer;
import java.util.TimerTask;

public final class OneShotTimer {
    
    @NonNull
    final Runnable task;
    final Timer timer;
    
    public OneShotTimer(long delay, @NonNull Runnable task) {
        this.task = task;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public final void run() {
                OneShotTimer.this.task.run();
            }
        }, delay);
    }
}
