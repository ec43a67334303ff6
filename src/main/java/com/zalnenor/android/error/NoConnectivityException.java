package com.zalnenor.android.error;

import com.zalnenor.model.ErrorData.ErrorReason;

/**
 * It was not possible to load the ad because of missing connectivity.
 */

public final class NoConnectivityException extends AdException {
    public NoConnectivityException(Throwable cause, String placementId, String requestId) {
        // Message is fixed; category and error info stay null.
        super("no connection to the internet", cause, placementId, requestId, null, null, 301);
    }

    @Override
    public final ErrorReason getErrorReason() {
        // Reason differs from NetworkException despite the same stored code 301.
        return ErrorReason.ErrorReasonNoConnectivity;
    }

    @Override
    public final int getErrorCode() {
        return 6;
    }
}
