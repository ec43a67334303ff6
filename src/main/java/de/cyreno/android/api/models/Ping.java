/*
 * Maps a ping reply from JSON: a client country code, a client IP, a pong flag and a numeric
 * timestamp, each exposed through a read-only getter.
 */
package de.cyreno.android.api.models;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Ping extends ApiModel
{
    @JsonProperty
    private String client_country_code;
    @JsonProperty
    private String client_ip;
    @JsonProperty
    private boolean pong;
    @JsonProperty
    private long timestamp;

    public String getClientCountryCode()
    {
        return client_country_code;
    }

    public String getClientIp()
    {
        return client_ip;
    }

    public boolean isPong()
    {
        return pong;
    }

    public long getTimestamp()
    {
        return timestamp;
    }
}
