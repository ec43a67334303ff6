/*
 * Mutable holder for what one VAST document yields: tracking, impression, click, error and
 * viewability URI lists, media files, and raw linear, duration and skip values. VastParser fills
 * one instance per document. The package-private copy constructor lets subclasses such as
 * LinkedAdData and WrapperResult start from an instance that is already filled.
 */
package com.zalnenor.android.vast;

import com.zalnenor.android.i.model.MediaFile;
import com.zalnenor.android.i.model.TrackingEvent2;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Data read from a VAST document
 */
public class AdData {
    /**
     * Events grouped by type; ErrorInfo.merge appends the lists type by type across documents.
     */
    public final Map<TrackingEvent2.EventType, List<TrackingEvent2>> trackingEvents = new HashMap<>();
    public final List<URI> impressions = new ArrayList<>();
    public final List<URI> clickTrackers = new ArrayList<>();
    public final List<URI> errorUrls = new ArrayList<>();
    public final List<MediaFile> mediaFiles = new ArrayList<>();
    public final List<URI> clickThroughs = new ArrayList<>();
    public final List<URI> trackingUris = new ArrayList<>();
    public final List<URI> viewableUris = new ArrayList<>();
    public final List<URI> notViewableUris = new ArrayList<>();
    /**
     * Major version from the VAST root element; passed to child handler factories when they create
     * handlers.
     */
    public int vastVersion;
    public boolean linear = false;
    /**
     * Raw duration text, parsed later by ErrorInfo.merge; null there gives a durationMillis of -1.
     */
    public String duration = null;
    /**
     * Raw skipoffset attribute of the Linear element; null when absent.
     */
    public String skipOffset = null;

    public AdData() {

    }

    /**
     * Copies every field. The map and lists are new containers holding the same elements, and the
     * tracking-event lists are shared through putAll.
     */
    AdData(AdData from) {
        this.vastVersion = from.vastVersion;
        this.trackingEvents.putAll(from.trackingEvents);
        this.impressions.addAll(from.impressions);
        this.clickTrackers.addAll(from.clickTrackers);
        this.errorUrls.addAll(from.errorUrls);
        this.mediaFiles.addAll(from.mediaFiles);
        this.linear = from.linear;
        this.clickThroughs.addAll(from.clickThroughs);
        this.trackingUris.addAll(from.trackingUris);
        this.duration = from.duration;
        this.viewableUris.addAll(from.viewableUris);
        this.notViewableUris.addAll(from.notViewableUris);
        this.skipOffset = from.skipOffset;
    }
}
