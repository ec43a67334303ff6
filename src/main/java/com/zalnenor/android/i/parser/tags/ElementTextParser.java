/*
 * Stores an element's text as the result's duration, but only when the result is a LinkedAdData;
 * any other result is returned unchanged.
 */
package com.zalnenor.android.i.parser.tags;

import androidx.annotation.NonNull;

import com.zalnenor.android.vast.AdData;
import com.zalnenor.android.vast.LinkedAdData;
import com.zalnenor.android.i.parser.XmlTagHandler;

final class ElementTextParser extends XmlTagHandler {
    @NonNull
    @Override
    public final AdData onText(final String elem, @NonNull final AdData results) {
        if (results instanceof LinkedAdData) {
            results.duration = elem;
        }
        return results;
    }
}
