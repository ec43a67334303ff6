/*
 * Report for an app-defined custom event, sent with type custom and the event's label, plus
 * revenue and currency when a currency is set. An optional extra label and an optional placement
 * add the record's label and the placement's tag fields; without them those fields stay unset. It
 * has no tracking URLs, click URL or headers, and a fixed priority of 0 and error code of 900, so
 * the sender only posts the event record.
 */
package com.zalnenor.android.core.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnenor.proto.TagProtos.AdConfig2;
import com.zalnenor.proto.SdkEvent;
import com.zalnenor.android.CustomEvent;

import java.net.URI;
import java.util.Collection;
import java.util.Map;

public final class CustomEventReport implements Event {

    @NonNull
    private final CustomEvent customEvent;

    @Nullable
    private final String extraLabel;

    @Nullable
    private final AdConfig2 placement;

    public CustomEventReport(@NonNull CustomEvent customEvent) {

        // With the single-argument form there is no extra label and no placement, so only the
        // custom fields are filled.
        this(customEvent, null, null);
    }

    public CustomEventReport(@NonNull CustomEvent customEvent,
                             @Nullable String extraLabel, @Nullable AdConfig2 placement) {

        this.customEvent = customEvent;
        this.extraLabel = extraLabel;
        this.placement = placement;
    }

    @Override
    @Nullable
    public final Collection<URI> getTrackingUrls() {

        return null;
    }

    @Override
    public final void fillRequest(SdkEvent.Builder builder) {

        builder.setType("custom");
        builder.setCustomLabel(customEvent.getLabel());

        // Revenue is sent only when a currency is present; it is narrowed to an int.
        if (customEvent.getCurrency() != null) {

            Long revenue = customEvent.getRevenue();
            builder.setRevenue(revenue.intValue());
            builder.setCurrency(customEvent.getCurrency());
        }

        if (extraLabel != null) {

            builder.setLabel(extraLabel);
        }

        // Tag type, tag id, tag request id and placement group id all come from the same
        // placement, the same fields the placement-based events write.
        if (placement != null) {

            builder.setTagType(placement.getRequest().getType());
            builder.setTagId(placement.getRequest().getId());
            builder.setTagRequestId(placement.getTagRequestId());
            builder.setPlacementGroupId(placement.getPlacementGroupId());
        }
    }

    @Override
    @Nullable
    public final URI getClickUrl() {

        return null;
    }

    @Override
    public final int getPriority() {
        return 0;
    }

    @Override
    public final int getErrorCode() {
        return 900;
    }

    @Override
    @Nullable
    public final Map<String, String> getHeaders() {

        return null;
    }
}
