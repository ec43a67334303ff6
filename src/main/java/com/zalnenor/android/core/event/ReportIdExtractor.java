/*
 * Shared, stateless mapper from a tracking event to its URL; the private constructor keeps the
 * instance returned by getInstance the only one.
 */
package com.zalnenor.android.core.event;

import com.zalnenor.android.functional.Mapper;
import com.zalnenor.android.i.model.TrackingEvent2;

import java.net.URI;

final class ReportIdExtractor implements Mapper<TrackingEvent2, URI> {

    private static final ReportIdExtractor instance = new ReportIdExtractor();

    private ReportIdExtractor() {

    }

    public static Mapper<TrackingEvent2, URI> getInstance() {
        return instance;
    }

    @Override
    public final URI apply(TrackingEvent2 input) {
        return input.url;
    }
}
