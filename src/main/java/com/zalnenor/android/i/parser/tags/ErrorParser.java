package com.zalnenor.android.i.parser.tags;

import androidx.annotation.NonNull;

import com.zalnenor.android.vast.AdData;
import com.zalnenor.android.vast.XmlValueReader;
import com.zalnenor.android.i.parser.XmlTagHandler;

/**
 * The element text, parsed as one URI, is appended to errorUrls on the same result.
 */
public final class ErrorParser extends XmlTagHandler {
    @NonNull
    @Override
    public final AdData onText(final String elem, @NonNull final AdData results) {
        XmlValueReader.parseUri(elem, new ErrorUriCollector(results));
        return results;
    }
}
