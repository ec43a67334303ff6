/*
 * No-fill error: the message gets the "no fill: " prefix, there is no cause, the stored code is
 * 303, the reason is ErrorReasonNoFill and getErrorCode returns 7.
 */
package com.zalnenor.android.error;

import com.zalnenor.android.vast.ErrorInfo;
import com.zalnenor.model.ErrorData.ErrorReason;
import com.zalnenor.proto.TagProtos.AdConfig2;

/**
 * There was no ad to load.
 */

public final class NoFillException extends AdException {
    /**
     * The ids come first here and the message third, unlike most sibling exceptions.
     */
    public NoFillException(String placementId, String requestId, String message, AdConfig2 errorCategory, ErrorInfo errorInfo) {
        super("no fill: " + message, null, placementId, requestId, errorCategory, errorInfo, 303);
    }

    @Override
    public final ErrorReason getErrorReason() {
        return ErrorReason.ErrorReasonNoFill;
    }

    @Override
    public final int getErrorCode() {
        return 7;
    }
}
