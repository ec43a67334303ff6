/*
 * Parses an ad element. At its start tag it wraps the incoming result in a new LinkedAdData, and
 * it registers handlers for the Creatives, Impression and Error children, each built by a
 * singleton factory.
 */
package com.zalnenor.android.i.parser.tags;

import androidx.annotation.NonNull;

import com.zalnenor.android.vast.AdData;
import com.zalnenor.android.vast.LinkedAdData;
import com.zalnenor.android.i.parser.XmlTagHandler;

import org.xmlpull.v1.XmlPullParser;

public class AdElementsParser extends XmlTagHandler {

    public AdElementsParser() {
        addChild("Creatives", singleFactory(CreativesParserFactory.getInstance()));
        addChild("Impression", singleFactory(ImpressionParserFactory.getInstance()));
        addChild("Error", singleFactory(ErrorParserFactory.getInstance()));
    }

    @NonNull
    @Override
    public final AdData onStartTag(@NonNull final XmlPullParser parser, @NonNull final AdData results) {
        // The result is wrapped rather than changed in place; ElementTextParser writes duration
        // only into LinkedAdData results.
        return new LinkedAdData(results);
    }
}
