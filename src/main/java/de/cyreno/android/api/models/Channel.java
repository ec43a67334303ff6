/*
 * Describes a TV channel as received from the API: ids, names, several logo URLs, social and
 * homepage links, live TV and stream type lists, and a DRM flag. Jackson fills it through the
 * no-argument constructor, the long constructor sets every field directly, and the Parcel
 * constructor rebuilds it from writeToParcel output in the same field order. Channels sort by
 * channel number through compareTo or COMPARE_CHANNEL_NUMBER, or case-insensitively by name, while
 * equality and hashing use id alone. getBestAvailableImage picks a logo URL for the requested
 * size, falling back to smaller ones.
 */
package de.cyreno.android.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Comparator;

import java8.util.Objects;
import java8.util.Optional;

/**
 * Model class for channel data received from the api.
 */
@SuppressWarnings("unused")
public class Channel extends ApiModel implements Comparable<Channel>, Parcelable {

    /**
     * Same order as compareTo: ascending channel_number, for example 7 before 12.
     */
    public static final Comparator<Channel> COMPARE_CHANNEL_NUMBER = Channel::compareTo;
    /**
     * Lowercases both names with the default locale before comparing, so "ARD" and "ard" compare
     * as 0. Both channels need a non-null name, or toLowerCase throws NullPointerException.
     */
    public static final Comparator<Channel> COMPARE_CHANNEL_NAME = (c1, c2) -> c1.name.toLowerCase().compareTo(c2.name.toLowerCase());

    /**
     * Requested logo size for getBestAvailableImage; SMALL always yields the base image.
     */
    public enum CHANNEL_IMAGE_SIZE {
        SMALL, MEDIUM, LARGE
    }

    @JsonProperty private String id;
    @JsonProperty private boolean in_epg;
    @JsonProperty private String image;
    @JsonProperty private String image_medium;
    @JsonProperty private String image_colored;
    @JsonProperty private String image_colored_medium;
    @JsonProperty private String image_colored_light;
    @JsonProperty private String image_large;
    @JsonProperty private String image_xlarge;
    @JsonProperty @NonNull private String[] hashtags = new String[0];
    @JsonProperty private String facebook_fan_id;
    @JsonProperty private String facebook_fan_url;
    @JsonProperty private String facebook_id;
    @JsonProperty private String facebook_url;
    @JsonProperty private String name;
    @JsonProperty private String slug;
    @JsonProperty private String twitter_account;
    @JsonProperty private String homepage;
    @JsonProperty private String zattoo_id;
    @JsonProperty private String zattoo_url;
    @JsonProperty private boolean livetv;
    @JsonProperty private int channel_number;
    @JsonProperty @NonNull private String[] live_pro_stream_types = new String[0];
    @JsonProperty @NonNull private String[] live_stream_types = new String[0];
    @JsonProperty @NonNull private String[] is_default_apps = new String[0];
    @JsonProperty private boolean live_has_drm;

    /**
     * Default constructor used by Jackson deserialization.
     */
    public Channel() {
    }

    public Channel(String id, boolean in_epg, String image, String image_medium, String image_colored, String image_colored_medium, String image_colored_light, String image_large, String image_xlarge, @NonNull String[] hashtags, String facebook_fan_id, String facebook_fan_url, String facebook_id, String facebook_url, String name, String slug, String twitter_account, String homepage, String zattoo_id, String zattoo_url, boolean livetv, int channel_number, @NonNull String[] live_pro_stream_types, @NonNull String[] live_stream_types, @NonNull String[] is_default_apps, boolean live_has_drm) {
        this.id = id;
        this.in_epg = in_epg;
        this.image = image;
        this.image_medium = image_medium;
        this.image_colored = image_colored;
        this.image_colored_medium = image_colored_medium;
        this.image_colored_light = image_colored_light;
        this.image_large = image_large;
        this.image_xlarge = image_xlarge;
        this.hashtags = hashtags;
        this.facebook_fan_id = facebook_fan_id;
        this.facebook_fan_url = facebook_fan_url;
        this.facebook_id = facebook_id;
        this.facebook_url = facebook_url;
        this.name = name;
        this.slug = slug;
        this.twitter_account = twitter_account;
        this.homepage = homepage;
        this.zattoo_id = zattoo_id;
        this.zattoo_url = zattoo_url;
        this.livetv = livetv;
        this.channel_number = channel_number;
        this.live_pro_stream_types = live_pro_stream_types;
        this.live_stream_types = live_stream_types;
        this.is_default_apps = is_default_apps;
        this.live_has_drm = live_has_drm;
    }

    public String getId() {
        return id;
    }

    public boolean isInEpg() {
        return in_epg;
    }

    public String getImage() {
        return image;
    }

    public String getImageMedium() {
        return image_medium;
    }

    public String getImageColored() {
        return image_colored;
    }

    public String getImageColoredMedium() {
        return image_colored_medium;
    }

    public String getImageColoredLight() {
        return image_colored_light;
    }

    public String getImageLarge() {
        return image_large;
    }

    public String getImageXlarge() {
        return image_xlarge;
    }

    @NonNull
    public String[] getHashtags() {
        return hashtags;
    }

    public String getFacebookFanId() {
        return facebook_fan_id;
    }

    public String getFacebookFanUrl() {
        return facebook_fan_url;
    }

    public String getFacebookId() {
        return facebook_id;
    }

    public String getFacebookUrl() {
        return facebook_url;
    }

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }

    public String getTwitterAccount() {
        return twitter_account;
    }

    public String getHomepage() {
        return homepage;
    }

    public String getZattooId() {
        return zattoo_id;
    }

    public String getZattooUrl() {
        return zattoo_url;
    }

    public boolean isLiveTv() {
        return livetv;
    }

    public int getChannelNumber() {
        return channel_number;
    }

    @NonNull
    public String[] getLiveProStreamTypes() {
        return live_pro_stream_types;
    }

    @NonNull
    public String[] getLiveStreamTypes() {
        return live_stream_types;
    }

    @NonNull
    public String[] getIsDefaultApps() {
        return is_default_apps;
    }

    public boolean isLiveHasDrm() {
        return live_has_drm;
    }

    @Override
    public int compareTo(@NonNull Channel another) {
        // Sorts by ascending channel number, and Integer.compare avoids subtraction overflow.
        // Channels with equal numbers compare as 0 even when their ids differ.
        return Integer.compare(channel_number, another.channel_number);
    }

    @JsonIgnore
    public String getBestAvailableImage() {
        // Asks for the largest size, so the fallback chain is image_large, then image_medium, then
        // image.
        return this.getBestAvailableImage(CHANNEL_IMAGE_SIZE.LARGE);
    }

    @JsonIgnore
    public String getBestAvailableImage(CHANNEL_IMAGE_SIZE size) {
        // Only the empty string counts as missing here; a null image_large is not skipped and is
        // returned as null.
        if (size == CHANNEL_IMAGE_SIZE.LARGE && !"".equals(image_large)) {
            return image_large;
        }

        // Reached for MEDIUM, or for LARGE when image_large is empty. For example, LARGE with
        // image_large "" and image_medium "m.png" returns "m.png".
        if ((size == CHANNEL_IMAGE_SIZE.MEDIUM || size == CHANNEL_IMAGE_SIZE.LARGE)&& !"".equals(image_medium)) {
            return image_medium;
        }

        // Last fallback for every size and the only result for SMALL; it may itself be null or
        // empty.
        return image;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final Channel channel = (Channel) o;
        // Equality depends on id alone, so the same channel from two API responses is equal even
        // if its other fields changed.
        return Objects.equals(id, channel.id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Field order here is a contract with the Parcel constructor, so a new field must be added at
     * the same position in both. Booleans are written as a single byte, 1 or 0.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.id);
        dest.writeByte(this.in_epg ? (byte) 1 : (byte) 0);
        dest.writeString(this.image);
        dest.writeString(this.image_medium);
        dest.writeString(this.image_colored);
        dest.writeString(this.image_colored_medium);
        dest.writeString(this.image_colored_light);
        dest.writeString(this.image_large);
        dest.writeString(this.image_xlarge);
        // writeStringArray writes -1 for a null array, which createStringArray reads back as null.
        dest.writeStringArray(this.hashtags);
        dest.writeString(this.facebook_fan_id);
        dest.writeString(this.facebook_fan_url);
        dest.writeString(this.facebook_id);
        dest.writeString(this.facebook_url);
        dest.writeString(this.name);
        dest.writeString(this.slug);
        dest.writeString(this.twitter_account);
        dest.writeString(this.homepage);
        dest.writeString(this.zattoo_id);
        dest.writeString(this.zattoo_url);
        dest.writeByte(this.livetv ? (byte) 1 : (byte) 0);
        dest.writeInt(this.channel_number);
        dest.writeStringArray(this.live_pro_stream_types);
        dest.writeStringArray(this.live_stream_types);
        dest.writeStringArray(this.is_default_apps);
        dest.writeByte(this.live_has_drm ? (byte) 1 : (byte) 0);
    }

    /**
     * Inherited ApiModel error fields are not part of the parcel, so a copy read here has their
     * defaults.
     */
    protected Channel(final Parcel in) {
        this.id = in.readString();
        this.in_epg = in.readByte() != 0;
        this.image = in.readString();
        this.image_medium = in.readString();
        this.image_colored = in.readString();
        this.image_colored_medium = in.readString();
        this.image_colored_light = in.readString();
        this.image_large = in.readString();
        this.image_xlarge = in.readString();
        String[] hashtags = in.createStringArray();
        // Optional.ofNullable turns a null array read from the parcel into a new empty one,
        // keeping the field non-null. The same step repeats for the other three arrays.
        this.hashtags = Optional.ofNullable(hashtags).orElse(new String[0]);
        this.facebook_fan_id = in.readString();
        this.facebook_fan_url = in.readString();
        this.facebook_id = in.readString();
        this.facebook_url = in.readString();
        this.name = in.readString();
        this.slug = in.readString();
        this.twitter_account = in.readString();
        this.homepage = in.readString();
        this.zattoo_id = in.readString();
        this.zattoo_url = in.readString();
        this.livetv = in.readByte() != 0;
        // Read with readInt to match the writeInt in writeToParcel; a read of a different width
        // would shift every later field.
        this.channel_number = in.readInt();
        String[] liveProStreamTypes = in.createStringArray();
        this.live_pro_stream_types = Optional.ofNullable(liveProStreamTypes).orElse(new String[0]);
        String[] liveStreamTypes = in.createStringArray();
        this.live_stream_types = Optional.ofNullable(liveStreamTypes).orElse(new String[0]);
        String[] isDefaultApps = in.createStringArray();
        this.is_default_apps = Optional.ofNullable(isDefaultApps).orElse(new String[0]);
        // Last read, matching the last byte written for live_has_drm.
        this.live_has_drm = in.readByte() != 0;
    }

    /**
     * Android uses this creator to rebuild channels and arrays of channels from a Parcel.
     */
    public static final Parcelable.Creator<Channel> CREATOR = new Parcelable.Creator<Channel>() {
        @Override
        public Channel createFromParcel(final Parcel source) {
            return new Channel(source);
        }

        @Override
        public Channel[] newArray(final int size) {
            return new Channel[size];
        }
    };
}
