/*
 * Report of a network response for a placement, sending the shared fields with type
 * network_response. It has no click target, so it sends no mime type and has no click URL. Its
 * priority and sequence are 0, and it requests no tracking URLs.
 */
package com.zalnenor.android.core.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnenor.proto.TagProtos.AdConfig2;
import com.zalnenor.proto.SdkEvent;

import java.net.URI;
import java.util.Collection;

public final class NetworkResponseEvent extends BaseEvent {

    public NetworkResponseEvent(@NonNull String label, @NonNull String source, @NonNull AdConfig2 request) {
        super(label, source, request, null, 0, 0);
    }

    @Override
    @Nullable
    public final Collection<URI> getTrackingUrls() {
        return null;
    }

    @Override
    public final void fillRequest(SdkEvent.Builder builder) {
        super.fillRequest(builder);
        builder.setType("network_response");
    }
}
