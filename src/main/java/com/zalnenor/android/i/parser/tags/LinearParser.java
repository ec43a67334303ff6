/*
 * Handles a linear creative. At its start tag it marks the shared result as linear and copies the
 * skipoffset attribute; the TrackingEvents, VideoClicks, MediaFiles and Duration children go to
 * their registered handlers.
 */
package com.zalnenor.android.i.parser.tags;

import androidx.annotation.NonNull;

import com.zalnenor.android.vast.AdData;
import com.zalnenor.android.vast.XmlValueReader;
import com.zalnenor.android.i.parser.XmlTagHandler;

import org.xmlpull.v1.XmlPullParser;

public final class LinearParser extends XmlTagHandler {

    public LinearParser() {
        addChild("TrackingEvents", singleFactory(TrackingEventsFactory.getInstance()));
        addChild("VideoClicks", singleFactory(ArrayFactory.getInstance()));
        addChild("MediaFiles", singleFactory(MediaFilesFactory.getInstance()));
        addChild("Duration", singleFactory(ResultFactory.getInstance()));
    }

    @NonNull
    @Override
    public final AdData onStartTag(@NonNull final XmlPullParser parser, @NonNull final AdData results) {
        results.linear = true;
        // Kept as the raw attribute string, with null as the default passed for when no value is
        // read.
        results.skipOffset = XmlValueReader.readAttributeOrDefault(
                parser,
                "skipoffset",
                StringIdentityConverter.getInstance(),
                null);
        // The same result object is returned, so these fields land on the object the caller passed
        // in.
        return results;
    }
}
