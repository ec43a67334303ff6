/*
 * Holds the playback details for one live stream, read from JSON by Jackson, which fills the
 * private snake_case fields through their @JsonProperty annotations because there are no setters.
 * The getters only read these values, and equals and hashCode use all five fields. The Parcelable
 * members pass the object between Android components. writeToParcel and the Parcel constructor
 * must handle the fields in the same order, because a Parcel stores only a sequence of values and
 * no field names.
 */
package de.cyreno.android.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import java8.util.Objects;

public class LiveStream extends ApiModel implements Parcelable
{
    /**
     * Source-retained annotation that groups the two profile strings as constants; the compiler
     * drops it, so it has no effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.LOCAL_VARIABLE})
    public @interface Profile
    {
        String LOW = "low";
        String HIGH = "high";
    }

    @JsonProperty
    private String live_stream_url;
    @JsonProperty
    private String license_server_url;
    @JsonProperty
    private boolean show_preroll_ad;
    @JsonProperty
    private String stream_profile;
    @JsonProperty
    private boolean monitor_session;

    public String getLiveStreamUrl()
    {
        return live_stream_url;
    }

    public String getLicenseServerUrl()
    {
        return license_server_url;
    }

    public boolean showPrerollAd()
    {
        return show_preroll_ad;
    }

    public String getStreamProfile()
    {
        return stream_profile;
    }

    public boolean isMonitorSession()
    {
        return monitor_session;
    }

    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public boolean equals(final Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || LiveStream.class != o.getClass())
        {
            return false;
        }
        final LiveStream that = (LiveStream) o;
        // Every field takes part, so two streams differ if any single flag differs;
        // monitor_session is boxed to Boolean for Objects.equals, which gives the same result as
        // == here.
        return show_preroll_ad == that.show_preroll_ad
                && Objects.equals(live_stream_url, that.live_stream_url)
                && Objects.equals(license_server_url, that.license_server_url)
                && Objects.equals(stream_profile, that.stream_profile)
                && Objects.equals(monitor_session, that.monitor_session);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(live_stream_url, license_server_url, show_preroll_ad, stream_profile, monitor_session);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        dest.writeString(this.live_stream_url);
        dest.writeString(this.license_server_url);
        // Each flag is written as one byte, 1 for true and 0 for false, and the constructor reads
        // any nonzero byte as true.
        dest.writeByte(this.show_preroll_ad ? (byte) 1 : (byte) 0);
        dest.writeString(this.stream_profile);
        dest.writeByte(this.monitor_session ? (byte) 1 : (byte) 0);
    }

    public LiveStream()
    {
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them: url, license url, preroll
     * flag, profile, monitor flag. Moving a line on only one side shifts every later field.
     */
    protected LiveStream(final Parcel in)
    {
        this.live_stream_url = in.readString();
        this.license_server_url = in.readString();
        this.show_preroll_ad = in.readByte() != 0;
        this.stream_profile = in.readString();
        this.monitor_session = in.readByte() != 0;
    }

    /**
     * Android finds this static field by name when it rebuilds instances from a Parcel; newArray
     * only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<LiveStream> CREATOR = new Parcelable.Creator<LiveStream>()
    {
        @Override
        public LiveStream createFromParcel(final Parcel source)
        {
            return new LiveStream(source);
        }

        @Override
        public LiveStream[] newArray(final int size)
        {
            return new LiveStream[size];
        }
    };

}
