/*
 * Adds a ViewableImpression child, parsed by ViewabilityParser, to the Creatives, Impression and
 * Error handling it inherits from AdElementsParser.
 */
package com.zalnenor.android.vast.parser.viewable;

import com.zalnenor.android.i.parser.tags.AdElementsParser;

public final class ViewableParser extends AdElementsParser {

    public ViewableParser() {
        addChild("ViewableImpression", singleFactory(ViewabilityParserFactory.getInstance()));
    }
}
