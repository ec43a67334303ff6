/*
 * VAST error whose code the thrower chooses, such as 200 or 401 from loadAd; the message gets the
 * prefix "invalid vast: ".
 */
package com.zalnenor.android.vast;

public final class VastCodedException extends VastError {

    private final int code;

    public VastCodedException(String message, int code) {
        super("invalid vast: " + message);
        this.code = code;
    }

    @Override
    public final int getErrorCode() {
        return this.code;
    }

}
