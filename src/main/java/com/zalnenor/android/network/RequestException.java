package com.zalnenor.android.network;

/**
 * A request to the ad server that could not be made.
 */
public final class RequestException extends Exception {
    /**
     * Checked, so callers of BaseRequest.send must handle it.
     */
    public RequestException(String message) {
        super(message);
    }
}
