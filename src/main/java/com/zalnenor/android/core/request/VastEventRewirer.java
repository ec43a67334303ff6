/*
 * Edits the VAST document's tracking-event map in place from the ad settings. First it deletes the
 * events named in the event blacklist, then it moves tracker lists from one event type to another
 * according to the rewiring map.
 */
package com.zalnenor.android.core.request;

import com.zalnenor.proto.TagProtos.AdConfig2;
import com.zalnenor.android.functional.Reducer;
import com.zalnenor.android.vast.ErrorInfo;
import com.zalnenor.android.i.model.TrackingEvent2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class VastEventRewirer implements Reducer<AdConfig2, ErrorInfo, ErrorInfo> {

    private static ErrorInfo removeBlacklistedEvents(AdConfig2 config, ErrorInfo vast) {
        List<String> blacklist = config.getRequest().getSettings().getVastEventBlacklistList();
        if (!blacklist.isEmpty()) {
            Map<TrackingEvent2.EventType, List<TrackingEvent2>> trackerEvents = vast.trackingEvents;
            // Names are matched with EventType.valueOf, so they must equal a constant's name
            // exactly; unknown names are skipped.
            for (String event : blacklist) {
                try {
                    trackerEvents.remove(TrackingEvent2.EventType.valueOf(event));
                } catch (IllegalArgumentException ignored) {
                }
            }
        }
        return vast;
    }

    @Override
    public ErrorInfo apply(final AdConfig2 config, final ErrorInfo vast) {
        removeBlacklistedEvents(config, vast);

        Map<String, String> rewirings = Collections.unmodifiableMap(config.getRequest().getSettings().getVastEventRewiringmapMap());

        if (!rewirings.isEmpty()) {
            // Moved lists are collected apart and put back only after every removal, so one entry
            // cannot undo another. For example, with X→Y and Y→X, X's list ends up under Y and Y's
            // under X.
            Map<TrackingEvent2.EventType, List<TrackingEvent2>> rewiredEvents = new HashMap<>();
            Map<TrackingEvent2.EventType, List<TrackingEvent2>> trackerEvents = vast.trackingEvents;

            for (Map.Entry<String, String> entry : rewirings.entrySet()) {
                TrackingEvent2.EventType from = TrackingEvent2.fromName(entry.getKey());
                TrackingEvent2.EventType to = TrackingEvent2.fromName(entry.getValue());

                // An unknown target name drops the source's trackers entirely, while an unknown or
                // absent source leaves the map as it is. A target's existing list is replaced, not
                // merged.
                if (from != null && trackerEvents.containsKey(from)) {
                    if (to != null) {
                        rewiredEvents.put(to, trackerEvents.get(from));
                    }

                    trackerEvents.remove(from);
                }
            }

            for (Map.Entry<TrackingEvent2.EventType, List<TrackingEvent2>> entry : rewiredEvents.entrySet()) {
                trackerEvents.put(entry.getKey(), entry.getValue());
            }
        }

        return vast;
    }
}
