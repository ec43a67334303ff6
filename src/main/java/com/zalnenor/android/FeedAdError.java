package com.zalnenor.android;

import androidx.annotation.NonNull;

/**
 * Error passed to listener onError callbacks.
 */
public interface FeedAdError {
    /**
     * Gets the code of this error message.
     *
     * @return the code of this error message
     */
    int getErrorCode();

    /**
     * Gets the descriptive message of this error.
     *
     * @return the descriptive message for this error
     */
    @NonNull String getErrorMessage();
}
