package de.cyreno.android.api.models;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Logout result carrying the new (anonymous) session key, or null if the response omits it.
 */
public class LogoutResponse extends ApiModel
{
    /**
     * Read from the snake_case key session_key and set only by Jackson.
     */
    @JsonProperty
    private String session_key;

    public String getSessionKey()
    {
        return session_key;
    }
}
