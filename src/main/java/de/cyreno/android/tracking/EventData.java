/*
 * Holds one tracking event: its id, creation time, name, session id and a string map of metadata.
 * Jackson reads and writes the annotated fields under their own names, such as created_at and
 * session_uuid, and the public no-argument constructor gives it a blank instance to fill. Equality
 * and hash depend on id alone.
 */
package de.cyreno.android.tracking;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Size;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;

import java8.util.Objects;

/**
 * The data class for any type of event.
 */
class EventData implements TrackingEvent {
    @IntRange(from = 0)
    @JsonProperty
    private long created_at;
    @NonNull
    @JsonProperty
    private String name;
    @NonNull
    @JsonProperty
    private HashMap<String, String> meta;
    @NonNull
    @JsonProperty
    private String id, session_uuid;

    @SuppressWarnings("unused")
    public EventData() {
        id = "";
        name = "";
        session_uuid = "";
        meta = new HashMap<>();
    }

    /**
     * Requires a name of 1 to 50 characters and a time of at least 0. The meta map is kept as
     * given, not copied, so later changes by the caller show up here.
     */
    EventData(@NonNull String id, @IntRange(from = 0) long createdAt, @NonNull String name,
              @NonNull String sessionId, @NonNull HashMap<String, String> meta)
            throws IllegalArgumentException, NullPointerException {
        Objects.requireNonNull(name);
        Objects.requireNonNull(id);
        Objects.requireNonNull(sessionId);
        Objects.requireNonNull(meta);

        if (name.length() > 50 || name.length() == 0) {
            throw new IllegalArgumentException("name must have a length between 1 and 50 chars");
        }

        if (createdAt < 0) {
            throw new IllegalArgumentException("created_at is no timestamp");
        }

        this.id = id;
        this.created_at = createdAt;
        this.name = name;
        this.session_uuid = sessionId;
        this.meta = meta;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @NonNull
    @Size(min = 1, max = 50)
    @Override
    public String getName() {
        return name;
    }

    @NonNull
    @Override
    public HashMap<String, String> getMeta() {
        return meta;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || EventData.class != o.getClass()) {
            return false;
        }

        EventData eventData = (EventData) o;
        // Two events with the same id are equal even if their name or time differ, which matches
        // the store keying entries by id.
        return Objects.equals(this.id, eventData.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.id);
    }
}
