package com.zalnenor.android.error;

import com.zalnenor.android.vast.ErrorInfo;
import com.zalnenor.model.ErrorData.ErrorReason;
import com.zalnenor.proto.TagProtos.AdConfig2;

public final class MediaPlaybackException extends AdException {
    public MediaPlaybackException(int what, int extra, String placementId, String requestId, AdConfig2 errorCategory, ErrorInfo errorInfo) {
        // what and extra are formatted as given.
        super(
                String.format("exception during media playback: %s, %s", what, extra),
                null,
                placementId,
                requestId,
                errorCategory,
                errorInfo,
                extra == -1010 || extra == -1007 ? 405 : extra == -1004 ? 401 : extra == -110 ? 402 : 400);
    }

    @Override
    public final ErrorReason getErrorReason() {
        return ErrorReason.ErrorReasonMediaPlaybackFailed;
    }

    @Override
    public final int getErrorCode() {
        // Shares public code 3 with ResumeTimeoutException.
        return 3;
    }
}
