/*
 * Holds the fields of a push data payload read from a string map.
 */
package de.cyreno.android.common.push;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import java8.util.Maps;
import java8.util.Optional;

public class MessageData {

    @Nullable
    static MessageData createFromMap(Map<String, String> dataMap) {
        // Only event_type is required: a map with event_type and message yields those two and a
        // null target id, while a map without event_type yields null instead of an object.
        return Optional.ofNullable(Maps.getOrDefault(dataMap, "event_type", null))
                .map(type -> {
                    String msg = Maps.getOrDefault(dataMap, "message", null);
                    String relatedId = Maps.getOrDefault(dataMap, "related_id", null);
                    String targetId = Maps.getOrDefault(dataMap, "target_id", null);
                    return new MessageData(type, msg, relatedId, targetId);
                })
                .orElse(null);
    }

    /**
     * Never null, since createFromMap builds an object only once event_type is found.
     */
    @NonNull
    private final String eventType;
    @Nullable
    private final String message;
    @Nullable
    private final String targetId;

    MessageData(@NonNull String eventType, @Nullable String message, @Nullable String relatedId, @Nullable String targetId) {
        this.eventType = eventType;
        this.message = message;
        this.targetId = targetId;
    }

    @NonNull
    public String getEventType() {
        return eventType;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    @Nullable
    public String getTargetId() {
        return targetId;
    }
}
