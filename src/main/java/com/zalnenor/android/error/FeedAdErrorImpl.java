package com.zalnenor.android.error;

import androidx.annotation.NonNull;

import com.zalnenor.android.FeedAdError;

/**
 * Copies message and code when built, so later changes to the exception do not show here.
 */
public final class FeedAdErrorImpl implements FeedAdError {
    private final String errorMessage;
    private final int errorCode;

    public FeedAdErrorImpl(AdException cause) {
        // Taken from getMessage, so it includes placement and cause details present at this point.
        this.errorMessage = cause.getMessage();
        // Takes the public category code rather than the stored errorCode field.
        this.errorCode = cause.getErrorCode();
    }

    /**
     * Get the error code of the error.
     *
     * @return the error code
     */
    @Override
    public final int getErrorCode() {
        return this.errorCode;
    }

    /**
     * Get the error message of the error.
     *
     * @return the error message
     */
    @NonNull
    @Override
    public final String getErrorMessage() {
        return this.errorMessage;
    }

    @Override
    public final String toString() {
        return "FeedAdError (" + this.getErrorCode() + "): " + this.getErrorMessage();
    }
}
