package com.zalnenor.android.vast;

/**
 * A VAST document that breaks the format; code 100.
 */
public class VastException extends VastError {
    public VastException(String message) {
        super(message);
    }

    /**
     * Not final, so subclasses such as InvalidWrapperUrlException can report more specific codes.
     */
    @Override
    public int getErrorCode() {
        return 100;
    }
}
