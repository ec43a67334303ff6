/*
 * Internal SDK error stored with code 900 and no category or ErrorInfo; getErrorCode returns 1,
 * and the reason stays unknown.
 */
package com.zalnenor.android.error;

import androidx.annotation.Nullable;

/**
 * Indicates an internal error of the SDK.
 */
public final class InternalException extends AdException {
    public InternalException(String message, @Nullable Throwable cause, @Nullable String placementId, String requestId) {
        super(message, cause, placementId, requestId, null, null, 900);

    }

    @Override
    public final int getErrorCode() {
        return 1;
    }

}
