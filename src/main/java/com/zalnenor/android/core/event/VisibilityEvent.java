/*
 * Describes a visibility change of an ad as an SDK event. The constructor passes the shared ad
 * context to the base event and keeps two values of its own. fillRequest lets the base event fill
 * its fields first, then marks the request as "visibility_update" and adds those two values plus
 * the current wall-clock time. The event has no tracking URLs.
 */
package com.zalnenor.android.core.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnenor.android.i.model.MediaFile;
import com.zalnenor.proto.TagProtos.AdConfig2;
import com.zalnenor.proto.SdkEvent;

import java.net.URI;
import java.util.Collection;

public final class VisibilityEvent extends BaseEvent {

    private final int visibility;
    private boolean visible;

    public VisibilityEvent(@NonNull final String advertisingId,
                           @NonNull final String deploymentMode,
                           @NonNull final AdConfig2 adConfig,
                           @Nullable final MediaFile mediaFile,
                           final int position,
                           final int duration,
                           final boolean visible) {
        super(advertisingId, deploymentMode, adConfig, mediaFile, position, duration);
        this.visibility = duration;
        this.visible = visible;
    }

    /**
     * Returns null, not an empty collection, so callers that iterate the result must check for
     * null first.
     */
    @Nullable
    @Override
    public final Collection<URI> getTrackingUrls() {
        return null;
    }

    @Override
    public final void fillRequest(@NonNull final SdkEvent.Builder request) {
        // The base fill runs first, so the type, visibility, visible flag and timestamp below are
        // written after it.
        super.fillRequest(request);
        request.setType("visibility_update");
        request.setVisibility(this.visibility);
        request.setVisible(this.visible);
        // The timestamp is taken when the request is filled, not when the event was constructed.
        request.setTimestamp(System.currentTimeMillis());
    }

}
