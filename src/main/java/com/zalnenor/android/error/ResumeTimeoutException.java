/*
 * Resume-timeout error with a fixed message and stored code 304; it keeps the default unknown
 * reason and returns 3 from getErrorCode.
 */
package com.zalnenor.android.error;

import com.zalnenor.android.vast.ErrorInfo;
import com.zalnenor.proto.TagProtos.AdConfig2;

public final class ResumeTimeoutException extends AdException {
    public ResumeTimeoutException(String placementId, String requestId, AdConfig2 errorCategory, ErrorInfo errorInfo) {
        // A fresh RuntimeException is the cause, so getMessage always adds a "caused by" line.
        super("resume timeout reached", new RuntimeException(), placementId, requestId, errorCategory, errorInfo, 304);
    }

    @Override
    public final int getErrorCode() {
        return 3;
    }
}
