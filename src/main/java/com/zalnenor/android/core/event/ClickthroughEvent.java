/*
 * Click event for a placement: it reports the ad data's click tracker URLs and marks the outgoing
 * record with type vast_click after the shared fields are filled.
 */
package com.zalnenor.android.core.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnenor.proto.TagProtos.AdConfig2;
import com.zalnenor.proto.SdkEvent;
import com.zalnenor.android.vast.ErrorInfo;
import com.zalnenor.android.i.model.MediaFile;

import java.net.URI;
import java.util.Collection;

public final class ClickthroughEvent extends BaseEvent {

    private final ErrorInfo adData;

    public ClickthroughEvent(@NonNull String label, @NonNull String source,
                             @NonNull AdConfig2 request, @NonNull ErrorInfo adData,
                             @Nullable MediaFile clickTarget, int priority, int sequence) {

        super(label, source, request, clickTarget, priority, sequence);

        this.adData = adData;
    }

    @Override
    @Nullable
    public final Collection<URI> getTrackingUrls() {

        // The click trackers are handed out as they are, and the sender requests each of them.
        return adData.clickTrackers;
    }

    @Override
    public final void fillRequest(SdkEvent.Builder builder) {

        // The base fields go first and the type after, so the type sent is the one set here.
        super.fillRequest(builder);
        builder.setType("vast_click");
    }

    @Override
    public final String toString() {

        return ClickthroughEvent.class.getSimpleName() + " clickthrough: " + label;
    }
}
