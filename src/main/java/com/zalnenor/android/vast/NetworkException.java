/*
 * Wraps a failure to fetch a VAST document; fixed error code 301.
 */
package com.zalnenor.android.vast;

public final class NetworkException extends VastError {
    public NetworkException(Throwable cause) {
        super("network error", cause);
    }

    @Override
    public final int getErrorCode() {
        return 301;
    }
}
