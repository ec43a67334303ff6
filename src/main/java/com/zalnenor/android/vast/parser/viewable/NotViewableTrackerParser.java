package com.zalnenor.android.vast.parser.viewable;

import androidx.annotation.NonNull;

import com.zalnenor.android.vast.AdData;
import com.zalnenor.android.vast.XmlValueReader;
import com.zalnenor.android.i.parser.XmlTagHandler;

public final class NotViewableTrackerParser extends XmlTagHandler {
    @NonNull
    @Override
    public final AdData onText(final String tag, @NonNull final AdData results) {
        // Each URI goes to viewableUris via ViewableTrackerCollector, despite this class's
        // name.
        XmlValueReader.parseUri(tag, new ViewableTrackerCollector(results));
        return results;
    }
}
