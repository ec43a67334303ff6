package com.zalnenor.android.util;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Always queued, even when called on the main thread; the runnable runs later, never inline.
     */
    public static void post(Runnable runnable) {
        handler.post(runnable);
    }
}
