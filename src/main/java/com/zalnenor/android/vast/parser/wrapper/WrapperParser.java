/*
 * Starts a wrapper element by building a WrapperResult through createWrapper, which extends the
 * WrapperTags version by setting allowFallback from the followAdditionalWrappers attribute.
 */
package com.zalnenor.android.vast.parser.wrapper;

import androidx.annotation.NonNull;

import com.zalnenor.android.vast.AdData;
import com.zalnenor.android.vast.WrapperResult;
import com.zalnenor.android.vast.XmlValueReader;
import com.zalnenor.android.i.parser.tags.WrapperTags;

import org.xmlpull.v1.XmlPullParser;

public class WrapperParser extends WrapperTags {
    @NonNull
    @Override
    public AdData onStartTag(@NonNull XmlPullParser parser, @NonNull AdData results) {
        // Subclasses that override createWrapper change what this start tag returns, as
        // ViewableImpressionParser does.
        return createWrapper(parser, results);
    }

    @Override
    @NonNull
    public WrapperResult createWrapper(@NonNull XmlPullParser parser, @NonNull AdData results) {
        WrapperResult result = super.createWrapper(parser, results);
        // Defaults to TRUE when the attribute yields no value.
        result.allowFallback = XmlValueReader.readAttributeOrDefault(parser, "followAdditionalWrappers", BooleanConverter.getInstance(), Boolean.TRUE);
        return result;
    }
}
