/*
 * Shared base for events tied to a placement request. It holds the request, the label and source,
 * an optional click target and the ordering values, and writes the common fields into an outgoing
 * event record. Subclasses call the base fillRequest first, then set their own type and supply
 * their own tracking URLs.
 */
package com.zalnenor.android.core.event;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnenor.proto.TagProtos.AdConfig2;
import com.zalnenor.proto.SdkEvent;
import com.zalnenor.android.i.model.MediaFile;

import java.net.URI;
import java.util.Collections;
import java.util.Map;

abstract class BaseEvent implements Event {

    protected final String label;
    protected final AdConfig2 request;
    protected final String placementGroupId;
    private final MediaFile clickTarget;
    private final String source;
    private final int priority;
    private final int sequence;

    BaseEvent(@NonNull String label, @NonNull String source,
              @NonNull AdConfig2 request, @Nullable MediaFile clickTarget, int priority, int sequence) {

        this.label = label;
        this.source = source;
        this.request = request;
        this.clickTarget = clickTarget;
        // The placement group id is read once here, so fillRequest and the subclasses use the
        // value the request had at construction.
        this.placementGroupId = request.getPlacementGroupId();
        this.priority = priority;
        this.sequence = sequence;
    }

    @Override
    @CallSuper
    public void fillRequest(SdkEvent.Builder builder) {

        builder.setTagType(request.getRequest().getType());
        builder.setSequence(sequence);
        builder.setLabel(label);
        builder.setPlacementGroupId(placementGroupId);
        builder.setSource(source);

        builder.setTagId(request.getRequest().getId());
        builder.setTagRequestId(request.getTagRequestId());

        // The mime type is written only when a click target exists; otherwise the field stays
        // unset.
        if (clickTarget != null) {
            builder.setMimeType(clickTarget.mimeType);
        }
    }

    @Override
    @Nullable
    public URI getClickUrl() {

        // Null without a click target, so the sender has no click URL for such events.
        return clickTarget != null ? clickTarget.url : null;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    /**
     * Fixed error code for every subclass; only ErrorEvent supplies its own value.
     */
    @Override
    public int getErrorCode() {
        return 900;
    }

    @Override
    @Nullable
    public Map<String, String> getHeaders() {

        // Returns a read-only view of the request's header override map, so callers cannot change
        // the request's headers through it.
        return Collections.unmodifiableMap(request.getRequest().getSettings().getHeaderOverridesMap());
    }
}
