/*
 * Holds one lineup entry, with all four values kept as strings exactly as Jackson reads them,
 * shirt number included; Serializable so entries can be Java-serialized along with SoccerGame's
 * lineup wrapper.
 */
package de.cyreno.android.api.models;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@SuppressWarnings("WeakerAccess")
public class SoccerLineup implements Serializable {

    /**
     * Previously serialized entries stay readable only while this value is unchanged.
     */
    private static final long serialVersionUID = 1L;

    @SuppressWarnings("unused")
    @JsonProperty
    private String status;

    @JsonProperty
    private String position;

    @JsonProperty
    private String shirt_number;

    @SuppressWarnings("unused")
    @JsonProperty
    private String player;



    public String getStatus() {
        return status;
    }

    public String getPosition() {
        return position;
    }

    public String getShirtNumber() {
        return shirt_number;
    }

    public String getPlayer() {
        return player;
    }

}
