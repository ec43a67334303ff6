/*
 * VAST error with fixed code 100 for malformed content; the message gets the prefix "invalid vast
 * format: " and an optional cause is kept.
 */
package com.zalnenor.android.vast;

public final class VastFormatException extends VastError {
    public VastFormatException(String message) {
        this(message, null);
    }

    public VastFormatException(String message, Throwable cause) {
        super("invalid vast format: " + message, cause);
    }

    @Override
    public final int getErrorCode() {
        return 100;
    }
}
