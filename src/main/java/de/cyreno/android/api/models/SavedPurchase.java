package de.cyreno.android.api.models;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A purchase sent to the api for validation; {@code secret} is needed to query it again by id,
 * {@code state} becomes "ready" once it is processed.
 */
public class SavedPurchase extends ApiModel {
    @JsonProperty private String id;
    @JsonProperty private String secret;
    @JsonProperty private String state;

    public String getId() {
        return id;
    }

    public String getSecret() {
        return secret;
    }

    /**
     * Kept as the raw server string; states other than "ready" are passed through unchanged.
     */
    public String getState() {
        return state;
    }
}
