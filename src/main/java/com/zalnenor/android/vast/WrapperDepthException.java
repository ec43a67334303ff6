/*
 * VAST error raised when following a wrapper is refused or the chain is too deep; code 302.
 */
package com.zalnenor.android.vast;

public final class WrapperDepthException extends VastError {
    private int errorCode = 302;

    public WrapperDepthException(String message) {
        super(message);
    }

    @Override
    public final int getErrorCode() {
        return errorCode;
    }
}
