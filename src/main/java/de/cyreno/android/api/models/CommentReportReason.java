package de.cyreno.android.api.models;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A reason a user may give when reporting a comment; {@code id} is sent as {@code reason_id}.
 */
public class CommentReportReason extends ApiModel {
    /**
     * Primitive int, so a missing id reads as 0.
     */
    @JsonProperty private int id;
    @JsonProperty private String text;

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
