package com.zalnenor.android.vast.parser.viewable;

import com.zalnenor.android.i.parser.XmlTagHandler;

public final class ViewabilityParser extends XmlTagHandler {

    public ViewabilityParser() {
        // Viewable gets a NotViewableTrackerParser and NotViewable a ViewableTrackerParser through
        // the factories.
        addChild("Viewable", singleFactory(ViewableEntryFactory.getInstance()));
        addChild("NotViewable", singleFactory(NotViewableEntryFactory.getInstance()));
    }
}
