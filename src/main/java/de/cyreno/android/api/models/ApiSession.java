/*
 * Carries a session returned by the API, with its expiry time, user id, user and session key, plus
 * the error fields inherited from ApiModel when the response reports a failure.
 */
package de.cyreno.android.api.models;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.joda.time.DateTime;

/**
 * Model class for a user session returned by the api.
 */
@SuppressWarnings("unused")
public class ApiSession extends ApiModel {

    @JsonProperty private DateTime session_expiry;
    @JsonProperty private String user_id;
    @JsonProperty private String user;
    @JsonProperty private String session_key;

    public DateTime getSessionExpiry() {
        return session_expiry;
    }

    public String getUserId() {
        return user_id;
    }

    public String getUser() {
        return user;
    }

    public String getSessionKey() {
        return session_key;
    }

}
