/*
 * Handles the Creative child with an AdParser supplied by AdParserFactory.
 */
package com.zalnenor.android.i.parser.tags;

import com.zalnenor.android.i.parser.XmlTagHandler;

public final class CreativeParser extends XmlTagHandler {
    public CreativeParser() {
        addChild("Creative", singleFactory(AdParserFactory.getInstance()));
    }
}
