package com.zalnenor.android.vast.parser.viewable;

import com.zalnenor.android.i.parser.XmlTagHandler;

public final class ViewabilityParser extends XmlTagHandler {

    public ViewabilityParser() {
        // Viewable gets a ViewableTrackerParser and NotViewable a NotViewableTrackerParser through
        // the factories.
        addChild("Viewable", singleFactory(ViewableEntryFactory.getInstance()));
        addChild("NotViewable", singleFactory(NotViewableEntryFactory.getInstance()));
    }
}
