/*
 * Network error that keeps the caller's message and cause, stores code 301, reports
 * ErrorReasonNetwork and returns 5 from getErrorCode.
 */
package com.zalnenor.android.error;

import com.zalnenor.android.vast.ErrorInfo;
import com.zalnenor.model.ErrorData.ErrorReason;
import com.zalnenor.proto.TagProtos.AdConfig2;

public final class NetworkException extends AdException {

    public NetworkException(String message, Throwable cause, String placementId, String requestId, AdConfig2 errorCategory, ErrorInfo errorInfo) {
        super(message, cause, placementId, requestId, errorCategory, errorInfo, 301);

    }

    @Override
    public final ErrorReason getErrorReason() {
        return ErrorReason.ErrorReasonNetwork;
    }

    @Override
    public final int getErrorCode() {
        return 5;
    }
}
