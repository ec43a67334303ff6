/*
 * Holds one ad placement setting as Jackson deserializes it from the API: the network SDK, ad
 * type, tag, slot position, size, and request and throttling settings. Constants name ad type and
 * ad network strings. Instances sort by position through compareTo, while equality and hashing
 * depend on id alone.
 */
package de.cyreno.android.api.models;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

import java8.util.Objects;

import org.joda.time.DateTime;

@SuppressWarnings("unused")
public class AdTag extends ApiModel implements Comparable<AdTag> {

    public static final String AD_TYPE_BANNER = "banner";
    public static final String AD_TYPE_INTERSTITIAL = "interstitial";
    public static final String AD_TYPE_NATIVE = "native";
    public static final String AD_TYPE_VIDEO_BANNER = "video";

    public static final String AD_NETWORK_GOOGLE_DFP = "google-dfp";
    public static final String AD_NETWORK_FEEDAD = "feedad";
    public static final String AD_NETWORK_FEEDCLIP = "feedclip";
    public static final String AD_NETWORK_FACEBOOK_AUDIENCE = "facebook";
    public static final String AD_NETWORK_FACEBOOK_INSTREAM = "facebook-instream";
    public static final String AD_NETWORK_GOOGLE_IMA = "google-ima";
    public static final String AD_NETWORK_MNG = "mng";
    public static final String AD_NETWORK_SMART_AD_SERVER = "smartadserver";

    @JsonProperty private String id;
    @JsonProperty private String placement_id;
    @JsonProperty private String ad_type;
    @JsonProperty private DateTime updated_at;
    @JsonProperty private String tag;
    @JsonProperty private int position;
    /**
     * Keeps 100 when the JSON omits request_probability, because Jackson only overwrites fields
     * present in the payload.
     */
    @JsonProperty private int request_probability = 100;
    @JsonProperty private String sdk;
    @JsonProperty private boolean no_ads_override;
    @JsonProperty private boolean in_cellular;
    @JsonProperty private int throttling_interval;
    @JsonProperty private boolean autoreload;
    @JsonProperty private int width;
    @JsonProperty private int height;
    /**
     * Starts as an empty map so getHeaderOverrides returns a map rather than null when the payload
     * has no header_overrides key.
     */
    @JsonProperty @NonNull private Map<String, String> header_overrides = new HashMap<>();

    public String getId() {
        return id;
    }

    public String getPlacementId() {
        return placement_id;
    }

    public String getAdType() {
        return ad_type;
    }

    public DateTime getUpdatedAt() {
        return updated_at;
    }

    public String getTag() {
        return tag;
    }

    public int getPosition() {
        return position;
    }

    public String getSdk() {
        return sdk;
    }

    public boolean isNoAdsOverride() {
        return no_ads_override;
    }

    public boolean isInCellular() {
        return in_cellular;
    }

    public int getThrottlingInterval() {
        return throttling_interval;
    }

    public int getRequestProbability() {
        return request_probability;
    }

    public boolean isAutoreload() {
        return autoreload;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @NonNull
    public Map<String, String> getHeaderOverrides() {
        return header_overrides;
    }

    @Override
    public int compareTo(@NonNull AdTag another) {
        // Integer.compare avoids the overflow a plain subtraction could hit with extreme
        // positions. For example, positions 3 and 1 sort 1 before 3, and equal positions give 0
        // even if the ids differ.
        return Integer.compare(this.position, another.position);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final AdTag adTag = (AdTag) o;
        // Only id decides equality, so two tags with the same id but a different position or tag
        // are equal and hash alike.
        return Objects.equals(id, adTag.id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @NonNull
    @Override
    public String toString() {
        // Null fields print as "null". For example, sdk "mng" and ad_type "banner" give the
        // bracket part [mng-banner].
        return String.format("%s [%s-%s] %s/%s Tag: %s", getClass().getName(), sdk, ad_type, placement_id, id, tag);
    }

}
