/*
 * Decides whether a request kept in the background has outlived the resume timeout set on its
 * originating request.
 */
package com.zalnenor.android.util;

import androidx.annotation.NonNull;

import com.zalnenor.android.core.request.RequestResult;

public final class ResumeTimeoutChecker {
    public static boolean hasResumeTimedOut(final long timeSpentInBackground, @NonNull final RequestResult requestResult) {
        final int resumeTimeout = requestResult.getTagResponse().getRequest().getResumeTimeout();
        // The background value is compared as a timestamp. A value of -1, or a timeout of zero or
        // less, never times out; otherwise, with 1000 and 500 the result turns true once the clock
        // passes 1500 ms.
        return timeSpentInBackground != -1 && resumeTimeout > 0 &&
                timeSpentInBackground + resumeTimeout < System.currentTimeMillis();
    }
}
