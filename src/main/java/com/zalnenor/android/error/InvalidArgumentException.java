/*
 * Invalid-argument error with stored code 900 and no cause, request id or ErrorInfo; its reason is
 * ErrorReasonInvalidArgument and getErrorCode returns 2.
 */
package com.zalnenor.android.error;

import com.zalnenor.model.ErrorData.ErrorReason;
import com.zalnenor.proto.TagProtos.AdConfig2;

public final class InvalidArgumentException extends AdException {
    public InvalidArgumentException(String message, String placementId, AdConfig2 errorCategory) {
        super(message, null, placementId, null, errorCategory, null, 900);

    }

    @Override
    public final ErrorReason getErrorReason() {
        return ErrorReason.ErrorReasonInvalidArgument;
    }

    @Override
    public final int getErrorCode() {
        return 2;
    }
}
