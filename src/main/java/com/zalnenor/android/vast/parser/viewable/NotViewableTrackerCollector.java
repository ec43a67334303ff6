/*
 * Consumer that NotViewableTrackerParser passes to XmlValueReader.parseUri; each value it accepts
 * is appended to the target result's notViewableUris.
 */
package com.zalnenor.android.vast.parser.viewable;

import androidx.annotation.NonNull;

import com.zalnenor.android.functional.Consumer2;
import com.zalnenor.android.vast.AdData;

import java.net.URI;

final class NotViewableTrackerCollector implements Consumer2 {

    private final AdData target;

    NotViewableTrackerCollector(@NonNull final AdData target) {
        this.target = target;
    }

    @Override
    public final void accept(@NonNull final Object value) {
        // A value that is not a URI throws ClassCastException here.
        final URI uri = (URI) value;
        target.notViewableUris.add(uri);
    }
}
