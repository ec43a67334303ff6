package com.zalnenor.android.vast;

/**
 * A wrapper whose VASTAdTagURI is no valid URI; code 301.
 */
public final class InvalidWrapperUrlException extends VastException {
    public InvalidWrapperUrlException(String message) {
        super(message);
    }

    /**
     * Replaces VastException's general code 100 with 301.
     */
    @Override
    public final int getErrorCode() {
        return 301;
    }
}
