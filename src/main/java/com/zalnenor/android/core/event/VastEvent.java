/*
 * Player tracking event that sends the shared fields with type vast_ plus the event name and
 * requests the URLs for that event. One constructor takes the tracking events directly and records
 * an offset. The others look up the ad data's tracking events for the event type, or take none
 * when suppressed, and record no offset. fillRequest also adds a timestamp for complete, the
 * offset when it is positive, and the event this one was rewired from, as given by the request's
 * rewiring map.
 */
package com.zalnenor.android.core.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnenor.proto.TagProtos.AdConfig2;
import com.zalnenor.proto.SdkEvent;
import com.zalnenor.android.functional.Pipeline;
import com.zalnenor.android.vast.ErrorInfo;
import com.zalnenor.android.i.model.MediaFile;
import com.zalnenor.android.i.model.TrackingEvent2;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class VastEvent extends BaseEvent {

    private final TrackingEvent2.EventType vastEvent;
    private final List<URI> trackingUrls;
    private final int offsetMs;

    public VastEvent(String label, AdConfig2 request, TrackingEvent2.EventType vastEvent,
                     List<TrackingEvent2> trackingEvents, MediaFile fallbackClickEvent,
                     long priority, long sequence, String source) {

        // Priority and sequence are cast from long to int, which keeps only the low 32 bits of
        // values outside the int range.
        super(label, source, request, fallbackClickEvent, (int) priority, (int) sequence);

        this.vastEvent = vastEvent;
        this.trackingUrls = Pipeline.of(trackingEvents).map(ReportIdExtractor.getInstance()).items;
        // The priority value also becomes the offset, which is sent only when positive.
        this.offsetMs = (int) priority;
    }

    public VastEvent(@NonNull String label, @NonNull String source,
                     @NonNull AdConfig2 request, @NonNull TrackingEvent2.EventType vastEvent,
                     @NonNull ErrorInfo adData, MediaFile fallbackClickEvent,
                     int priority, int sequence) {

        // Not suppressed, so the tracking URLs come from the ad data.
        this(label, source, request, vastEvent, adData, fallbackClickEvent, priority, sequence, false);
    }

    public VastEvent(@NonNull String label, @NonNull String source,
                     @NonNull AdConfig2 request, @NonNull TrackingEvent2.EventType vastEvent,
                     @NonNull ErrorInfo adData, MediaFile fallbackClickEvent,
                     int priority, int sequence, boolean suppressed) {

        super(label, source, request, fallbackClickEvent, priority, sequence);

        this.vastEvent = vastEvent;
        // Suppressed events still send the record but request no tracking URLs.
        this.trackingUrls = suppressed ? new ArrayList<>() : Pipeline.of(adData.trackingEvents.get(vastEvent)).
                map(TrackingIdExtractor.getInstance()).items;
        // -1 keeps the offset out of the record, since only positive offsets are sent.
        this.offsetMs = -1;
    }

    private static String vastName(TrackingEvent2.EventType event) {

        return String.format("vast_%s", event.name());
    }

    @Override
    @Nullable
    public final Collection<URI> getTrackingUrls() {
        return trackingUrls;
    }

    @Override
    public final void fillRequest(SdkEvent.Builder builder) {

        super.fillRequest(builder);

        builder.setType(vastName(vastEvent));

        if (vastEvent == TrackingEvent2.EventType.complete) {
            builder.setTimestamp(System.currentTimeMillis());
        }

        if (offsetMs > 0) {
            builder.setOffsetMs(offsetMs);
        }

        String v = vastEvent.name();
        // Looks for an entry whose value is this event's name; the key of that entry names the
        // event it was rewired from. E.g. an entry with key X and value complete, on a complete
        // event, sets rewiredFrom to vast_X when X is an event type name.
        Map<String, String> rewiringMap = Collections.unmodifiableMap(this.request.getRequest().getSettings().getVastEventRewiringmapMap());

        for (Map.Entry<String, String> entry : rewiringMap.entrySet()) {

            if (v.equals(entry.getValue())) {

                try {

                    TrackingEvent2.EventType type = TrackingEvent2.EventType.valueOf(entry.getKey());
                    builder.setRewiredFrom(vastName(type));
                } catch (IllegalArgumentException ignored) {

                    // the key does not name a known event type
                }

                // Stops at the first matching entry even when its key is not a valid type, so
                // later matches are never tried.
                break;
            }
        }
    }

    @Override
    public final String toString() {

        return VastEvent.class.getSimpleName() + " " + vastName(vastEvent) + ": " + label;
    }
}
