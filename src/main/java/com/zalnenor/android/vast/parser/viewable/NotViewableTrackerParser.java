/*
 * Handles NotViewable element text by parsing it as a URI into the shared result's
 * notViewableUris, then returns that same result object rather than a new one.
 */
package com.zalnenor.android.vast.parser.viewable;

import androidx.annotation.NonNull;

import com.zalnenor.android.vast.AdData;
import com.zalnenor.android.vast.XmlValueReader;
import com.zalnenor.android.i.parser.XmlTagHandler;

public final class NotViewableTrackerParser extends XmlTagHandler {
    @NonNull
    @Override
    public final AdData onText(final String elem, @NonNull final AdData results) {
        // Each URI goes to notViewableUris via NotViewableTrackerCollector.
        XmlValueReader.parseUri(elem, new NotViewableTrackerCollector(results));
        return results;
    }
}
