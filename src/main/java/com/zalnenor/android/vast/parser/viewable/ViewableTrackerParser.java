/*
 * Handles Viewable element text: the parsed URI is added to the shared result's viewableUris, and
 * the same result object is returned after being changed in place.
 */
package com.zalnenor.android.vast.parser.viewable;

import androidx.annotation.NonNull;

import com.zalnenor.android.vast.AdData;
import com.zalnenor.android.vast.XmlValueReader;
import com.zalnenor.android.i.parser.XmlTagHandler;

public final class ViewableTrackerParser extends XmlTagHandler {
    @NonNull
    @Override
    public final AdData onText(final String tag, @NonNull final AdData results) {
        // Each URI goes to viewableUris via ViewableTrackerCollector.
        XmlValueReader.parseUri(tag, new ViewableTrackerCollector(results));
        return results;
    }
}
