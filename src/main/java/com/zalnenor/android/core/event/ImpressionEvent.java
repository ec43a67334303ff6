/*
 * Impression event for a placement: it requests the ad's impression URLs and sends the shared
 * fields with type impression.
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

public final class ImpressionEvent extends BaseEvent {

    private ErrorInfo ad;

    public ImpressionEvent(@NonNull String label, @NonNull String source,
                           @NonNull AdConfig2 request, @NonNull ErrorInfo adData,
                           @Nullable MediaFile clickTarget, int priority, int sequence) {


        super(label, source, request, clickTarget, priority, sequence);

        this.ad = adData;
    }

    @Override
    @Nullable
    public final Collection<URI> getTrackingUrls() {
        // The ad data's impression URLs are returned as they are; a null list means no tracking
        // requests are made.
        return ad.impressions;
    }

    @Override
    public final void fillRequest(SdkEvent.Builder eventBuilder) {

        super.fillRequest(eventBuilder);

        // Set after the base call, so the type sent is this subclass's.
        eventBuilder.setType("impression");
    }

    @Override
    public final String toString() {

        return ImpressionEvent.class.getSimpleName() + ": " + label;
    }
}
