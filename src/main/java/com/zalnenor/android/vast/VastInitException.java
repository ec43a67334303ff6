/*
 * VAST error with code 100, thrown when the XML parser cannot be set up.
 */
package com.zalnenor.android.vast;

public final class VastInitException extends VastError {
    public VastInitException(String message, Throwable cause) {
        super(message, cause);
    }

    @Override
    public final int getErrorCode() {
        return 100;
    }
}
