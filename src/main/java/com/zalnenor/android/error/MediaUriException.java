/*
 * Media-URI error whose message is prefixed with "error in media URI: "; the reason is media
 * playback failure and getErrorCode returns 4.
 */
package com.zalnenor.android.error;

import com.zalnenor.android.vast.ErrorInfo;
import com.zalnenor.model.ErrorData.ErrorReason;
import com.zalnenor.proto.TagProtos.AdConfig2;

/**
 * The Ad player was unable to parse the given ad-URI.
 */

public final class MediaUriException extends AdException {
    /**
     * Stores code 401; the other constructor lets the caller store a different code.
     */
    public MediaUriException(Exception cause, String message, String placementId, String requestId, AdConfig2 errorCategory, ErrorInfo errorInfo) {
        super("error in media URI: " + message, cause, placementId, requestId, errorCategory, errorInfo, 401);
    }

    /**
     * Same as the constructor above, except the caller picks the stored code.
     */
    public MediaUriException(Exception cause, String message, String placementId, String requestId, AdConfig2 errorCategory, ErrorInfo errorInfo, int errorCode) {
        super("error in media URI: " + message, cause, placementId, requestId, errorCategory, errorInfo, errorCode);
    }

    @Override
    public final ErrorReason getErrorReason() {
        return ErrorReason.ErrorReasonMediaPlaybackFailed;
    }

    @Override
    public final int getErrorCode() {
        return 4;
    }
}
