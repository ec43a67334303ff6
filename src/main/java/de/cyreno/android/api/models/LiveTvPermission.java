/*
 * Describes what a user may do with one live TV channel: whether it is free, purchased, playable
 * or purchasable, which plan ids and stream types apply, and whether DRM or cookies are required.
 * Jackson fills the fields from JSON, the getters expose them, and the Parcelable members copy
 * them across Android components in a fixed order. Identity rests on the channel id alone, so two
 * permissions for the same channel are equal and hash alike even when every other field differs.
 */
package de.cyreno.android.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import java8.util.Objects;

public class LiveTvPermission implements Parcelable
{
    /**
     * Source-retained annotation that lists the two state strings; it marks getState for static
     * checks and does not exist at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.LOCAL_VARIABLE, ElementType.PARAMETER, ElementType.METHOD})
    public @interface State
    {
        String PLAYABLE = "playable";
        String PURCHASABLE = "purchasable";
    }

    @JsonProperty
    private String channel_id;
    @JsonProperty
    private boolean freetier;
    @JsonProperty
    private boolean purchased;
    /**
     * Starts as an empty array so the getter does not return null when the JSON has no such key.
     */
    @JsonProperty
    @NonNull
    private String[] required_plan_ids = new String[] {};
    @JsonProperty
    @NonNull
    private String[] stream_types = new String[] {};
    @JsonProperty
    private String state;
    @JsonProperty
    private boolean drm_required;
    @JsonProperty
    private boolean cookies_required;

    public LiveTvPermission()
    {
    }

    public String getChannelId()
    {
        return channel_id;
    }

    /**
     * Returns the stored array itself rather than a copy, so a caller that writes into it changes
     * this object.
     */
    @NonNull
    public String[] getRequiredPlanIds()
    {
        return required_plan_ids;
    }

    @NonNull
    public String[] getStreamTypes()
    {
        return stream_types;
    }

    @State
    public String getState()
    {
        return state;
    }

    public boolean isFreetier()
    {
        return freetier;
    }

    public boolean isPurchased()
    {
        return purchased;
    }

    public boolean isDrmRequired()
    {
        return drm_required;
    }

    public boolean isCookiesRequired()
    {
        return cookies_required;
    }

    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || LiveTvPermission.class != o.getClass())
        {
            return false;
        }
        LiveTvPermission that = (LiveTvPermission) o;
        // Only channel_id decides equality, and hashCode hashes the same field, so the two stay
        // consistent in sets and maps.
        return Objects.equals(channel_id, that.channel_id);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(channel_id);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.channel_id);
        dest.writeByte(this.freetier ? (byte) 1 : (byte) 0);
        dest.writeByte(this.purchased ? (byte) 1 : (byte) 0);
        // Each array is written together with its length, which lets createStringArray in the
        // constructor rebuild it at the right size.
        dest.writeStringArray(this.required_plan_ids);
        dest.writeStringArray(this.stream_types);
        dest.writeString(this.state);
        dest.writeByte(this.drm_required ? (byte) 1 : (byte) 0);
        dest.writeByte(this.cookies_required ? (byte) 1 : (byte) 0);
    }

    protected LiveTvPermission(Parcel in)
    {
        this.channel_id = in.readString();
        this.freetier = in.readByte() != 0;
        this.purchased = in.readByte() != 0;
        // createStringArray yields null when a null array was written; the fallback to an empty
        // array keeps both array fields non-null.
        final String[] requiredPlanIds = in.createStringArray();
        this.required_plan_ids = requiredPlanIds != null ? requiredPlanIds : new String[] {};
        final String[] streamTypes = in.createStringArray();
        this.stream_types = streamTypes != null ? streamTypes : new String[] {};
        this.state = in.readString();
        this.drm_required = in.readByte() != 0;
        this.cookies_required = in.readByte() != 0;
    }

    /**
     * Android uses this creator to rebuild permissions from a Parcel through the protected
     * constructor.
     */
    public static final Creator<LiveTvPermission> CREATOR = new Creator<LiveTvPermission>()
    {
        @Override
        public LiveTvPermission createFromParcel(Parcel source)
        {
            return new LiveTvPermission(source);
        }

        @Override
        public LiveTvPermission[] newArray(int size)
        {
            return new LiveTvPermission[size];
        }
    };
}
