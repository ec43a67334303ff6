/*
 * Media playback error whose stored code is derived from the MediaPlayer extra value; getErrorCode
 * returns 3 and the reason is media playback failure.
 */
package com.zalnenor.android.error;

import android.media.MediaPlayer;

import com.zalnenor.android.vast.ErrorInfo;
import com.zalnenor.model.ErrorData.ErrorReason;
import com.zalnenor.proto.TagProtos.AdConfig2;

public final class MediaPlaybackException extends AdException {
    public MediaPlaybackException(int what, int extra, String placementId, String requestId, AdConfig2 errorCategory, ErrorInfo errorInfo) {
        // The message shows both what and extra. The stored code is 405 for unsupported or
        // malformed, 401 for IO, 402 for timed out and 400 otherwise; extra MEDIA_ERROR_IO, for
        // example, gives 401.
        super(
                String.format("exception during media playback: %s, %s", what, extra),
                null,
                placementId,
                requestId,
                errorCategory,
                errorInfo,
                extra == MediaPlayer.MEDIA_ERROR_UNSUPPORTED || extra == MediaPlayer.MEDIA_ERROR_MALFORMED ? 405 : extra == MediaPlayer.MEDIA_ERROR_IO ? 401 : extra == MediaPlayer.MEDIA_ERROR_TIMED_OUT ? 402 : 400);
    }

    @Override
    public final ErrorReason getErrorReason() {
        return ErrorReason.ErrorReasonMediaPlaybackFailed;
    }

    @Override
    public final int getErrorCode() {
        return 3;
    }
}
