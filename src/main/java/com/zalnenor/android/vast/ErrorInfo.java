/*
 * Combines the AdData of each document in a wrapper chain into one result, then lets callers
 * rewrite its URIs. merge runs once per document in fetch order. Lists accumulate and hasLinear is
 * ORed. vastUri and duration follow the latest LinkedAdData, durationMillis the latest document,
 * and skipOffset the latest document that has a skipoffset. resolveUris maps every URI through a
 * caller-supplied function and drops those that map to null.
 */
package com.zalnenor.android.vast;

import com.zalnenor.android.functional.Mapper;
import com.zalnenor.android.i.model.MediaFile;
import com.zalnenor.android.i.model.TrackingEvent2;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public final class ErrorInfo {
    public final Map<TrackingEvent2.EventType, List<TrackingEvent2>> trackingEvents = new HashMap<>();
    public final List<URI> impressions = new ArrayList<>();
    public final List<URI> clickTrackers = new ArrayList<>();
    public final List<URI> errorUrls = new ArrayList<>();

    public final List<MediaFile> mediaFiles = new ArrayList<>();
    public final List<URI> clickThroughs = new ArrayList<>();
    public final List<URI> trackingUris = new ArrayList<>();
    public final List<URI> viewableUrls = new ArrayList<>();
    public final List<URI> notViewableUrls = new ArrayList<>();
    public URI vastUri;
    /**
     * Parsed from the latest merged document's duration text; -1 when that text is absent or
     * cannot be parsed, which hasValidDuration reports.
     */
    public long durationMillis;
    /**
     * Total used for percentage durations; it comes from LinkedAdData.duration2 and otherwise
     * stays 0, which makes a percentage duration fail.
     */
    public long duration = 0;
    /**
     * Skip offset in ms; -1 when the ad can not be skipped.
     */
    public long skipOffset = -1;
    /**
     * True once any merged document reported a linear ad; loadAd rejects the result otherwise.
     */
    boolean hasLinear = false;


    public final void resolveUris(Mapper<URI, URI> uriResolver) {

        // Each list is rewritten in place, and entries the resolver maps to null are removed, so
        // lists can shrink.
        UriResolver.create(uriResolver).accept(this.impressions, uriResolver);
        UriResolver.create(uriResolver).accept(this.errorUrls, uriResolver);
        UriResolver.create(uriResolver).accept(this.clickTrackers, uriResolver);
        UriResolver.create(uriResolver).accept(this.clickThroughs, uriResolver);
        UriResolver.create(uriResolver).accept(this.trackingUris, uriResolver);
        UriResolver.create(uriResolver).accept(this.viewableUrls, uriResolver);
        UriResolver.create(uriResolver).accept(this.notViewableUrls, uriResolver);

        for (List<TrackingEvent2> eventList : this.trackingEvents.values()) {
            for (ListIterator<TrackingEvent2> iterator = eventList.listIterator(); iterator.hasNext(); ) {
                TrackingEvent2 event = iterator.next();
                URI newUri = uriResolver.apply(event.url);
                if (newUri == null) {
                    iterator.remove();
                } else {
                    // A new TrackingEvent2 replaces the old one because its URL changes; the event
                    // type and offset are kept.
                    iterator.set(new TrackingEvent2(event.event, newUri, event.offset));
                }
            }
        }


    }

    protected final void merge(AdData wrappedAd) {
        this.hasLinear |= wrappedAd.linear;
        for (Map.Entry<TrackingEvent2.EventType, List<TrackingEvent2>> e : wrappedAd.trackingEvents.entrySet()) {
            if (this.trackingEvents.containsKey(e.getKey())) {
                this.trackingEvents.get(e.getKey()).addAll(e.getValue());
            } else {
                // The first list for a type is stored as is, so later merges append into the list
                // that this AdData also holds.
                this.trackingEvents.put(e.getKey(), e.getValue());
            }
        }

        this.impressions.addAll(wrappedAd.impressions);

        if (wrappedAd instanceof LinkedAdData) {
            this.vastUri = ((LinkedAdData) wrappedAd).adTagUri;
        }

        this.clickTrackers.addAll(wrappedAd.clickTrackers);

        this.errorUrls.addAll(wrappedAd.errorUrls);

        this.mediaFiles.addAll(wrappedAd.mediaFiles);

        if (wrappedAd instanceof LinkedAdData) {
            this.duration = ((LinkedAdData) wrappedAd).duration2;
        }

        this.clickThroughs.addAll(wrappedAd.clickThroughs);
        trackingUris.addAll(wrappedAd.trackingUris);
        viewableUrls.addAll(wrappedAd.viewableUris);
        notViewableUrls.addAll(wrappedAd.notViewableUris);

        if (wrappedAd.duration == null) {
            this.durationMillis = -1;

        } else {
            try {
                // Percentages are taken of this.duration. With duration 30000, "50%" gives 15000
                // and "00:00:30" gives 30000; with duration 0 a percentage throws and -1 is kept.
                this.durationMillis = XmlValueReader.parseTimeOffset(wrappedAd.duration, this.duration);
            } catch (VastFormatException e) {
                this.durationMillis = -1;
            }
        }
        if (wrappedAd.skipOffset != null) {
            try {
                // A percentage is taken of the duration just parsed: with durationMillis 20000,
                // "25%" gives 5000. When durationMillis is -1, a percentage throws and skipOffset
                // becomes -1, even if an earlier document set it.
                this.skipOffset = XmlValueReader.parseTimeOffset(wrappedAd.skipOffset, this.durationMillis);
            } catch (VastFormatException e) {
                this.skipOffset = -1;
            }
        }


    }

    public final boolean hasValidDuration() {
        return this.durationMillis != -1;
    }
}
