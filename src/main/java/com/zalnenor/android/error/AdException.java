/*
 * Base for ad errors, carrying request and placement ids, an AdConfig2 category, ErrorInfo and a
 * numeric code in public mutable fields. Subclasses return a separate code from getErrorCode and
 * may override getErrorReason, which defaults to unknown.
 */
package com.zalnenor.android.error;

import com.zalnenor.android.vast.ErrorInfo;
import com.zalnenor.model.ErrorData.ErrorReason;
import com.zalnenor.proto.TagProtos.AdConfig2;

/**
 * Ad error base class.
 */

public abstract class AdException extends Exception {

    public String requestId;
    public String placementId;
    public AdConfig2 errorCategory;
    public ErrorInfo errorInfo;
    /**
     * Set by the constructor and distinct from getErrorCode(); InternalException, for example,
     * stores 900 here but returns 1.
     */
    public int errorCode;

    AdException(String message, Throwable cause, String placementId, String requestId, AdConfig2 errorCategory, ErrorInfo errorInfo, int errorCode) {
        super(message, cause);
        this.placementId = placementId;
        this.requestId = requestId;
        this.errorCategory = errorCategory;
        this.errorInfo = errorInfo;
        this.errorCode = errorCode;
    }

    /**
     * Numeric error code.
     *
     * @return the error code
     */
    public abstract int getErrorCode();

    public ErrorReason getErrorReason() {
        return ErrorReason.ErrorReasonUnknown;
    }

    /**
     * Builds, for example, "boom\nplacementId: p1\ncaused by: java.io.IOException: x"; each extra
     * line is added only when its value is non-null.
     */
    public String getMessage() {
        StringBuilder sb = new StringBuilder();

        sb.append(super.getMessage());

        if (placementId != null) {
            sb.append("\nplacementId: ").append(placementId);
        }

        if (getCause() != null) {
            sb.append("\ncaused by: ").append(getCause().toString());
        }

        return sb.toString();
    }
}
