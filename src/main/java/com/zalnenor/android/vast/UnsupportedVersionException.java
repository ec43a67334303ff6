/*
 * VAST error naming an unsupported major version; fixed error code 102.
 */
package com.zalnenor.android.vast;

public final class UnsupportedVersionException extends VastError {
    public UnsupportedVersionException(int versionMajor) {
        super("unsupported VAST version: " + versionMajor);
    }

    @Override
    public final int getErrorCode() {
        return 102;
    }
}
