/*
 * Stateless mapper that returns a tracking event's URL, exposed as one shared instance through
 * getInstance; it maps the same way as ReportIdExtractor.
 */
package com.zalnenor.android.core.event;

import com.zalnenor.android.functional.Mapper;
import com.zalnenor.android.i.model.TrackingEvent2;

import java.net.URI;

final class TrackingIdExtractor implements Mapper<TrackingEvent2, URI> {

    private static final TrackingIdExtractor instance = new TrackingIdExtractor();

    private TrackingIdExtractor() {

    }

    public static Mapper<TrackingEvent2, URI> getInstance() {
        return instance;
    }

    @Override
    public final URI apply(TrackingEvent2 input) {
        return input.url;
    }
}
