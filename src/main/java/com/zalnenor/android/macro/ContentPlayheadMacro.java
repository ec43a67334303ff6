/*
 * Expands CONTENTPLAYHEAD to the event's playhead as formatted time. The event is read when a
 * token is found, not when the macro is built.
 */
package com.zalnenor.android.macro;

import androidx.annotation.NonNull;

import com.zalnenor.android.core.event.Event;
import com.zalnenor.android.vast.XmlValueReader;

final class ContentPlayheadMacro extends Macro {

    private final Event playhead;

    ContentPlayheadMacro(Event playhead) {
        this.playhead = playhead;
    }

    @NonNull
    @Override
    final String name() {
        return "CONTENTPLAYHEAD";
    }

    @Override
    final String replacement() {
        // The event's priority holds the playhead in ms, formatted as hh:mm:ss.mmm.
        return XmlValueReader.formatTime(playhead.getPriority());
    }
}
