/*
 * Describes one video-stream quality option: a maximum bitrate in kbps, whether it is the default,
 * the network type it applies to, and a display title and subtitle. Instances come from JSON
 * through Jackson or from the five-argument constructor, and they are passed around as
 * Parcelables. Equality and hashing use only the bitrate and the network type. When JSON keys are
 * missing, the fields keep their initial values of 0, false, cellular and empty strings.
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

/**
 * Quality settings for video streams
 */
public class QualitySetting implements Parcelable {
    /**
     * Network type options for quality settings
     */
    @Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.LOCAL_VARIABLE, ElementType.METHOD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface NetworkType {
        // These constants only group the expected string values. With SOURCE retention the
        // annotation is dropped at compile time, and the constructor accepts any string for
        // network_type.
        String WIFI = "wifi";
        String CELLULAR = "cellular";
    }

    @JsonProperty
    private int bitrate_max_kbps = 0;

    @JsonProperty
    private boolean is_default = false;

    /**
     * A setting whose JSON omits network_type counts as cellular.
     */
    @JsonProperty
    private String network_type = NetworkType.CELLULAR;

    @JsonProperty
    private String subtitle = "";

    @JsonProperty
    private String title = "";

    public QualitySetting(){}

    /**
     * Stores every argument as given, with no checks, so a null network type or title is kept.
     */
    public QualitySetting(int bitrate_max_kbps, boolean is_default, String network_type, String subtitle, String title){
        this.bitrate_max_kbps = bitrate_max_kbps;
        this.is_default = is_default;
        this.network_type = network_type;
        this.subtitle = subtitle;
        this.title = title;
    }

    /**
     * @return The maximum bitrate in kbps.
     */
    public int getBitrateMaxKbps() {
        return bitrate_max_kbps;
    }

    /**
     * @return Whether or not this is the default quality setting
     */
    public boolean isDefault() {
        return is_default;
    }

    /**
     * @return The network type of this setting.
     */
    public String getNetworkType() {
        return network_type;
    }

    /**
     * @return The subtitle of this setting.
     */
    public String getSubtitle() {
        return subtitle;
    }

    /**
     * @return The title of this setting.
     */
    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || QualitySetting.class != o.getClass()) return false;
        QualitySetting that = (QualitySetting) o;
        // Title, subtitle and the default flag are ignored. For example, 2000 kbps on wifi titled
        // "HD" equals 2000 kbps on wifi titled "High".
        return bitrate_max_kbps == that.bitrate_max_kbps &&
                Objects.equals(network_type, that.network_type);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal settings hash alike.
        return Objects.hash(bitrate_max_kbps, network_type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor field for field: int,
        // byte, then three strings.
        dest.writeInt(this.bitrate_max_kbps);
        // The flag is stored as a single byte, 1 or 0, and read back as true for any nonzero byte.
        dest.writeByte(this.is_default ? (byte) 1 : (byte) 0);
        dest.writeString(this.network_type);
        dest.writeString(this.subtitle);
        dest.writeString(this.title);
    }

    protected QualitySetting(Parcel in) {
        this.bitrate_max_kbps = in.readInt();
        this.is_default = in.readByte() != 0;
        this.network_type = in.readString();
        this.subtitle = in.readString();
        this.title = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild QualitySetting objects from a Parcel and to allocate
     * typed arrays.
     */
    public static final Parcelable.Creator<QualitySetting> CREATOR = new Parcelable.Creator<QualitySetting>() {
        @Override
        public QualitySetting createFromParcel(Parcel source) {
            return new QualitySetting(source);
        }

        @Override
        public QualitySetting[] newArray(int size) {
            return new QualitySetting[size];
        }
    };
}
