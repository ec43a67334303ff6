/*
 * VAST error raised when a chain yields no ad; fixed error code 303.
 */
package com.zalnenor.android.vast;

public final class NoFillException extends VastError {
    public NoFillException(String message) {
        super("no fill: " + message);
    }

    @Override
    public final int getErrorCode() {
        return 303;
    }
}
