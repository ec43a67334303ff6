/*
 * Adds to wrapper parsing a ViewableImpression child handled by ViewabilityParser. Its start tag
 * builds the result through createWrapper, which first lets WrapperParser fill the result and set
 * allowFallback, then reads followAdditionalWrappers again with ViewableImpressionConverter.
 */
package com.zalnenor.android.vast.parser.viewable;

import androidx.annotation.NonNull;

import com.zalnenor.android.vast.AdData;
import com.zalnenor.android.vast.WrapperResult;
import com.zalnenor.android.vast.XmlValueReader;
import com.zalnenor.android.vast.parser.wrapper.WrapperParser;

import org.xmlpull.v1.XmlPullParser;

public final class ViewableImpressionParser extends WrapperParser {

    public ViewableImpressionParser() {
        addChild("ViewableImpression", singleFactory(ViewableImpressionFactory.getInstance()));
    }

    @NonNull
    @Override
    public final AdData onStartTag(@NonNull final XmlPullParser parser, @NonNull final AdData results) {
        return createWrapper(parser, results);
    }

    @Override
    @NonNull
    public final WrapperResult createWrapper(@NonNull XmlPullParser parser, @NonNull AdData results) {
        WrapperResult result = super.createWrapper(parser, results);
        // Overwrites the allowFallback value set by the superclass; when no value is read, the
        // default is TRUE.
        result.allowFallback = XmlValueReader.readAttributeOrDefault(parser, "followAdditionalWrappers", ViewableImpressionConverter.getInstance(), Boolean.TRUE);
        return result;
    }
}
