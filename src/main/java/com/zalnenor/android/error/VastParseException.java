/*
 * VAST parse error that wraps a VastError as its cause and copies that VastError's own code into
 * the stored code field; the reason is VAST parsing failure and getErrorCode returns 8.
 */
package com.zalnenor.android.error;

import com.zalnenor.android.vast.ErrorInfo;
import com.zalnenor.android.vast.VastError;
import com.zalnenor.model.ErrorData.ErrorReason;
import com.zalnenor.proto.TagProtos.AdConfig2;

/**
 * The Ad player was unable to parse the given VAST document.
 */

public final class VastParseException extends AdException {

    public VastParseException(VastError cause, String placementId, String requestId, AdConfig2 errorCategory, ErrorInfo errorInfo) {
        // cause must not be null, since its code is read while building the super call.
        super("error parsing vast", cause, placementId, requestId, errorCategory, errorInfo, cause.getErrorCode());
    }

    @Override
    public final ErrorReason getErrorReason() {
        return ErrorReason.ErrorReasonVastParsingFailed;
    }


    @Override
    public final int getErrorCode() {
        return 8;
    }
}
