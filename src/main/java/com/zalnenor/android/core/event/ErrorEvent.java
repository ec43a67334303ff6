/*
 * Error report built from a reason, a message and optional placement context, given either field
 * by field or taken from an AdException. fillRequest writes type error with the reason and
 * message, and adds the label, tag fields, mime type and source only for the parts that are
 * present. The ad's error URLs become the tracking URLs, the click info gives the click URL, and
 * the placement's header overrides become the headers; each of these is null when its source is
 * absent. Unlike the other events, the error code is the one passed in, not a fixed value.
 */
package com.zalnenor.android.core.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnenor.proto.TagProtos.AdConfig2;
import com.zalnenor.model.ErrorData.ErrorReason;
import com.zalnenor.proto.SdkEvent;
import com.zalnenor.android.error.AdException;
import com.zalnenor.android.vast.ErrorInfo;
import com.zalnenor.android.i.model.MediaFile;

import java.net.URI;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

public final class ErrorEvent implements Event {

    private final ErrorReason error;
    private final String message;
    /**
     * When set, this is sent as the record's label.
     */
    private final String placementId;
    private final String requestId;
    private final AdConfig2 placement;
    private final ErrorInfo ad;
    private final int errorCode;
    private final MediaFile clickInfo;
    private final int priority;

    public ErrorEvent(@NonNull ErrorReason error, @NonNull String message,
                      @Nullable String placementId, @Nullable String requestId,
                      @Nullable AdConfig2 placement, @Nullable ErrorInfo ad, int errorCode,
                      @Nullable MediaFile clickInfo, int priority) {

        this.error = error;
        this.message = message;
        this.placementId = placementId;
        this.requestId = requestId;
        this.placement = placement;
        this.ad = ad;
        this.errorCode = errorCode;
        this.clickInfo = clickInfo;
        this.priority = priority;
    }

    /**
     * The AdException fields are passed positionally as placementId, requestId, placement, ad and
     * errorCode, so their order must match the main constructor.
     */
    public ErrorEvent(@NonNull AdException e, @Nullable MediaFile clickInfo, int priority) {

        this(e.getErrorReason(), e.getMessage(),
                e.placementId, e.requestId, e.errorCategory, e.errorInfo, e.errorCode, clickInfo, priority);
    }

    @Override
    @Nullable
    public final Collection<URI> getTrackingUrls() {

        // Without ad data there are no URLs to request, so the sender only posts the error record.
        return ad == null ? null : ad.errorUrls;
    }

    @Override
    public final void fillRequest(SdkEvent.Builder builder) {

        builder.setType("error");

        builder.setErrorReason(error);
        builder.setMessage(message);

        // With no placement id, the label field stays unset.
        if (placementId != null) {
            builder.setLabel(placementId);
        }

        // The tag fields are filled as a group only when a placement is present.
        if (placement != null) {

            builder.setTagId(placement.getRequest().getId());
            builder.setTagRequestId(placement.getTagRequestId());
            builder.setPlacementGroupId(placement.getPlacementGroupId());
            builder.setTagType(placement.getRequest().getType());
        }

        if (clickInfo != null) {
            builder.setMimeType(clickInfo.mimeType);
        }

        // The request id is sent in the source field.
        if (requestId != null) {
            builder.setSource(requestId);
        }
    }

    @Override
    @Nullable
    public final URI getClickUrl() {

        return clickInfo != null ? clickInfo.url : null;
    }

    @Override
    public final int getPriority() {
        return priority;
    }

    @Override
    public final int getErrorCode() {
        return errorCode;
    }

    @Override
    @Nullable
    public final Map<String, String> getHeaders() {

        // Null without a placement; otherwise a read-only view of the placement's header
        // overrides.
        return placement == null ? null : Collections.unmodifiableMap(placement.getRequest().getSettings().getHeaderOverridesMap());
    }

    @Override
    public final String toString() {

        // Prints the reason and placement id, e.g. "ErrorEvent <reason>: null" when no placement
        // id was given.
        return ErrorEvent.class.getSimpleName() + " " + error + ": " + placementId;
    }
}
