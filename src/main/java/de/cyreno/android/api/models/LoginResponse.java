/*
 * Maps a login JSON reply so that its session_key value can be read through getSessionKey.
 */
package de.cyreno.android.api.models;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LoginResponse extends ApiModel
{
    @JsonProperty
    private String session_key;

    public String getSessionKey()
    {
        return session_key;
    }
}
