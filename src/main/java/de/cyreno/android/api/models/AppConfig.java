/*
 * Holds app-wide feature flags, a tab name, CSS text, an update timestamp and per-competition
 * clickout entries; Jackson fills it, and it passes between Android components as a Parcelable.
 * Equality of two configs depends only on updated_at. writeToParcel and the Parcel constructor
 * must write and read fields in the same order. The inherited ApiModel error fields are not
 * parcelled, so a copy read back carries their defaults.
 */
package de.cyreno.android.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonProperty;

import java8.util.Objects;

import org.joda.time.DateTime;

@SuppressWarnings("unused")
public class AppConfig extends ApiModel implements Parcelable {

    @JsonProperty private boolean iapads_enabled = false;
    @JsonProperty private boolean soccerevent_conversionbanner_enabled = false;
    @JsonProperty private String soccertab_name = "";
    @JsonProperty private boolean soccertab_enabled = false;
    @JsonProperty private boolean soccerevent_plays_livetv = false;
    @JsonProperty private boolean community_serversidemuting_enabled = false;
    /**
     * Set to the creation instant when the payload lacks updated_at, so two such configs built at
     * different moments are not equal.
     */
    @JsonProperty private DateTime updated_at = DateTime.now();
    @JsonProperty private String css = "";
    /**
     * Empty array by default, and the Parcel constructor also falls back to an empty array, so the
     * getter stays non-null on both the missing-key and parcel paths.
     */
    @JsonProperty @NonNull private CompetitionClickout[] soccercompetition_clickout = new CompetitionClickout[0];

    public boolean isIapAdsEnabled() {
        return iapads_enabled;
    }

    public boolean isSoccerEventConversionBannerEnabled() {
        return soccerevent_conversionbanner_enabled;
    }

    public String getSoccerTabName() {
        return soccertab_name;
    }

    public boolean isSoccerTabEnabled() {
        return soccertab_enabled;
    }

    public boolean isSoccerEventPlaysLivetv() {
        return soccerevent_plays_livetv;
    }

    public boolean isCommunityServerSideMutingEnabled() {
        return community_serversidemuting_enabled;
    }

    public DateTime getUpdatedAt() {
        return updated_at;
    }

    public String getCss() {
        return css;
    }

    @NonNull
    public CompetitionClickout[] getSoccerCompetitionClickoutConfigs() {
        return soccercompetition_clickout;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Compares against AppConfig.class rather than getClass, so an argument whose runtime
        // class is a subclass is not equal.
        if (o == null || AppConfig.class != o.getClass()) return false;
        AppConfig appConfig = (AppConfig) o;
        return Objects.equals(updated_at, appConfig.updated_at);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, so equal configs get equal hash
        // codes.
        return Objects.hash(updated_at);
    }

    /**
     * One clickout entry keyed by competition id, holding a package name, a scheme and an enabled
     * flag. It is parcelled as three strings followed by one byte.
     */
    public static class CompetitionClickout implements Parcelable {
        @JsonProperty private String android_package = "";
        @JsonProperty private String android_scheme = "";
        @JsonProperty private String competition_id = "";
        @JsonProperty private boolean enabled = false;

        public String getAndroidPackage() {
            return android_package;
        }

        public String getAndroidScheme() {
            return android_scheme;
        }

        public String getCompetitionId() {
            return competition_id;
        }

        public boolean isEnabled() {
            return enabled;
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) return true;
            if (o == null || CompetitionClickout.class != o.getClass()) return false;
            CompetitionClickout that = (CompetitionClickout) o;
            // Only competition_id decides equality, so entries that differ only in package, scheme
            // or flag are equal.
            return Objects.equals(competition_id, that.competition_id);
        }

        @Override
        public int hashCode() {
            return Objects.hash(competition_id);
        }

        public CompetitionClickout() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel parcel, final int i) {
            parcel.writeString(android_package);
            parcel.writeString(android_scheme);
            parcel.writeString(competition_id);
            // Booleans go through the Parcel as one byte, 1 for true and 0 for false; the reader
            // treats any non-zero byte as true.
            parcel.writeByte((byte) (enabled ? 1 : 0));
        }

        /**
         * Reads in the exact order writeToParcel wrote; swapping two reads would assign the
         * package text to scheme and so on.
         */
        protected CompetitionClickout(final Parcel in) {
            android_package = in.readString();
            android_scheme = in.readString();
            competition_id = in.readString();
            enabled = in.readByte() != 0;
        }

        public static final Creator<CompetitionClickout> CREATOR = new Creator<CompetitionClickout>() {
            @Override
            public CompetitionClickout createFromParcel(final Parcel source) {
                return new CompetitionClickout(source);
            }

            @Override
            public CompetitionClickout[] newArray(final int size) {
                return new CompetitionClickout[size];
            }
        };
    }

    public AppConfig() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int i) {
        parcel.writeByte((byte) (iapads_enabled ? 1 : 0));
        parcel.writeByte((byte) (soccerevent_conversionbanner_enabled ? 1 : 0));
        parcel.writeString(soccertab_name);
        parcel.writeByte((byte) (soccertab_enabled ? 1 : 0));
        parcel.writeByte((byte) (soccerevent_plays_livetv ? 1 : 0));
        parcel.writeByte((byte) (community_serversidemuting_enabled ? 1 : 0));
        // DateTime is written through Java serialization, and the constructor casts the result
        // back to DateTime.
        parcel.writeSerializable(updated_at);
        parcel.writeString(css);
        // Each element is written through its own writeToParcel with the same flags. A null array
        // would be written as length -1, which createTypedArray reads back as null.
        parcel.writeTypedArray(soccercompetition_clickout, i);
    }

    protected AppConfig(final Parcel in) {
        iapads_enabled = in.readByte() != 0;
        soccerevent_conversionbanner_enabled = in.readByte() != 0;
        soccertab_name = in.readString();
        soccertab_enabled = in.readByte() != 0;
        soccerevent_plays_livetv = in.readByte() != 0;
        community_serversidemuting_enabled = in.readByte() != 0;
        updated_at = (DateTime) in.readSerializable();
        css = in.readString();
        CompetitionClickout[] soccerClickout = in.createTypedArray(CompetitionClickout.CREATOR);
        // Turns a null typed array into an empty one to keep the field non-null.
        soccercompetition_clickout = soccerClickout != null ? soccerClickout : new CompetitionClickout[0];
    }

    public static final Creator<AppConfig> CREATOR = new Creator<AppConfig>() {
        @Override
        public AppConfig createFromParcel(final Parcel source) {
            return new AppConfig(source);
        }

        @Override
        public AppConfig[] newArray(final int size) {
            return new AppConfig[size];
        }
    };
}
