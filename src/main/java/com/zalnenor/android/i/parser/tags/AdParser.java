/*
 * Registers a Linear child handler and accepts at most one Ad element per instance; any later Ad
 * is reported as unknown.
 */
package com.zalnenor.android.i.parser.tags;

import com.zalnenor.android.i.parser.XmlTagHandler;

public final class AdParser extends XmlTagHandler {

    /**
     * Set by the first Ad check and never reset, so each instance accepts one Ad only.
     */
    private boolean adSeen = false;

    public AdParser() {
        addChild("Linear", singleFactory(LinearParserFactory.getInstance()));
    }

    @Override
    public final boolean isKnownChild(final String elem) {
        // only the first "Ad" element is accepted
        if ("Ad".equals(elem)) {
            if (adSeen) {
                return false;
            }
            adSeen = true;
        }

        return super.isKnownChild(elem);
    }
}
