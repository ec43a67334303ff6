/*
 * Static logging gate: each method forwards to android.util.Log at its own level only while the
 * public enabled flag is true, and adds a fixed label in front of every tag.
 */
package com.zalnenor.android.util;

import android.util.Log;

/**
 * Logging helper which only writes to the log when enabled.
 */
public final class Logger {

    public static boolean enabled = false;

    public static void error(String tag, String message) {
        // The flag is checked on every call, so changing enabled takes effect from the next
        // message.
        if (enabled) {
            Log.e("FeedAd:" + tag, message);
        }
    }

    public static void warn(String tag, String message) {
        if (enabled) {
            Log.w("FeedAd:" + tag, message);
        }
    }

    public static void debug(String tag, String message) {
        if (enabled) {
            Log.d("FeedAd:" + tag, message);
        }
    }

    public static void verbose(String tag, String message) {
        if (enabled) {
            Log.v("FeedAd:" + tag, message);
        }
    }
}
