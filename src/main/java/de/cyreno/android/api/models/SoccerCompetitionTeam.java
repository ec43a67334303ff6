/*
 * Holds one team record with standings figures such as points, goals and position, read from JSON
 * by Jackson into its snake_case fields and passed between Android components as a Parcel.
 * writeToParcel and the Parcel constructor walk the fields in one shared order, and that order is
 * the wire format. Equality and hashing use the string id alone, so two records with the same id
 * are equal even when their statistics differ.
 */
package de.cyreno.android.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java8.util.Objects;

import org.joda.time.DateTime;

public class SoccerCompetitionTeam extends ApiModel implements Parcelable {
    /**
     * The only field that equals and hashCode look at; it may be null, and two null ids count as
     * equal.
     */
    @JsonProperty
    private String id;

    @JsonProperty
    private String team_id;

    @JsonProperty
    private String competition;

    @JsonProperty
    private String name;

    @JsonProperty
    private String nickname;

    @JsonProperty
    private String shortname;

    @JsonProperty
    private String show_id;

    @JsonProperty
    private String group;

    @JsonProperty
    private int goals_got;

    @JsonProperty
    private int fan_count;

    @JsonProperty
    private int games_played;

    @JsonProperty
    private String image_medium_phone;

    @JsonProperty
    private String image_large_tablet;

    @JsonProperty
    private String image_medium_tablet;

    @JsonProperty
    private String image_small_tablet;

    @JsonProperty
    private String image_small_phone;

    @JsonProperty
    private boolean is_playing;

    @JsonProperty
    private String country;

    @JsonProperty
    private String image_large_phone;

    @JsonProperty
    private int points;

    @JsonProperty
    private int goals_shot;

    @JsonProperty
    private int position;

    @JsonProperty
    private String external_id;

    /**
     * The only field that is neither a String nor a primitive; it goes through Java serialization
     * in the Parcel.
     */
    @JsonProperty
    private DateTime updated_at;

    /**
     * Stores every argument as given, with no copying or null checks. Joda DateTime is immutable,
     * so sharing updated_at with the caller cannot let the caller change this object.
     */
    public SoccerCompetitionTeam(String id, String team_id, String competition, String name, String nickname,
                                 String shortname, String show_id, String group, int goals_got, int fan_count,
                                 int games_played, String image_medium_phone, String image_large_tablet,
                                 String image_medium_tablet, String image_small_tablet, String image_small_phone,
                                 boolean is_playing, String country, String image_large_phone, int points, int goals_shot,
                                 int position, String external_id, DateTime updated_at) {
        this.id = id;
        this.team_id = team_id;
        this.competition = competition;
        this.name = name;
        this.nickname = nickname;
        this.shortname = shortname;
        this.show_id = show_id;
        this.group = group;
        this.goals_got = goals_got;
        this.fan_count = fan_count;
        this.games_played = games_played;
        this.image_medium_phone = image_medium_phone;
        this.image_large_tablet = image_large_tablet;
        this.image_medium_tablet = image_medium_tablet;
        this.image_small_tablet = image_small_tablet;
        this.image_small_phone = image_small_phone;
        this.is_playing = is_playing;
        this.country = country;
        this.image_large_phone = image_large_phone;
        this.points = points;
        this.goals_shot = goals_shot;
        this.position = position;
        this.external_id = external_id;
        this.updated_at = updated_at;
    }

    public String getId() {
        return id;
    }

    public String getTeamId() {
        return team_id;
    }

    public String getCompetition() {
        return competition;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getShortname() {
        return shortname;
    }

    public String getShowId() {
        return show_id;
    }

    public String getGroup() {
        return group;
    }

    public int getGoalsGot() {
        return goals_got;
    }

    public int getFanCount() {
        return fan_count;
    }

    public int getGamesPlayed() {
        return games_played;
    }

    public String getImageMediumPhone() {
        return image_medium_phone;
    }

    public String getImageLargeTablet() {
        return image_large_tablet;
    }

    public String getImageMediumTablet() {
        return image_medium_tablet;
    }

    public String getImageSmallTablet() {
        return image_small_tablet;
    }

    public String getImageSmallPhone() {
        return image_small_phone;
    }

    public boolean isIsPlaying() {
        return is_playing;
    }

    public String getCountry() {
        return country;
    }

    public String getImageLargePhone() {
        return image_large_phone;
    }

    public int getPoints() {
        return points;
    }

    public int getGoalsShot() {
        return goals_shot;
    }

    public int getPosition() {
        return position;
    }

    public String getExternalId() {
        return external_id;
    }

    public DateTime getUpdatedAt() {
        return updated_at;
    }

    /**
     * Matches only when the runtime classes are identical and the ids are equal by Objects.equals,
     * which treats two nulls as equal. For example, two records with id "12" and different points
     * compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SoccerCompetitionTeam that = (SoccerCompetitionTeam) o;
        return Objects.equals(id, that.id);
    }

    /**
     * Objects.hashCode gives 0 for a null id, so every record with a null id has the same hash,
     * which is consistent with equals.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    /**
     * The Parcel holds no file descriptors, so this returns 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor field by field; the Parcel holds no names, so a
     * mismatch shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(team_id);
        dest.writeString(competition);
        dest.writeString(name);
        dest.writeString(nickname);
        dest.writeString(shortname);
        dest.writeString(show_id);
        dest.writeString(group);
        dest.writeInt(goals_got);
        dest.writeInt(fan_count);
        dest.writeInt(games_played);
        dest.writeString(image_medium_phone);
        dest.writeString(image_large_tablet);
        dest.writeString(image_medium_tablet);
        dest.writeString(image_small_tablet);
        dest.writeString(image_small_phone);
        // The boolean travels as one byte and is read back as true for any non-zero value.
        dest.writeByte(is_playing ? (byte) 1 : (byte) 0);
        dest.writeString(country);
        dest.writeString(image_large_phone);
        dest.writeInt(points);
        dest.writeInt(goals_shot);
        dest.writeInt(position);
        dest.writeString(external_id);
        // updated_at goes through Java serialization, and a null is written as is and read back as
        // null.
        dest.writeSerializable(updated_at);
    }

    /**
     * Leaves every field at its Java default (null, 0 or false) for Jackson or the caller to fill.
     */
    public SoccerCompetitionTeam() {
    }

    /**
     * Reads the fields back in writeToParcel's order. Unlike the competition model, no field gets
     * a non-null default here, so any null that was written comes back as null.
     */
    protected SoccerCompetitionTeam(Parcel in) {
        id = in.readString();
        team_id = in.readString();
        competition = in.readString();
        name = in.readString();
        nickname = in.readString();
        shortname = in.readString();
        show_id = in.readString();
        group = in.readString();
        goals_got = in.readInt();
        fan_count = in.readInt();
        games_played = in.readInt();
        image_medium_phone = in.readString();
        image_large_tablet = in.readString();
        image_medium_tablet = in.readString();
        image_small_tablet = in.readString();
        image_small_phone = in.readString();
        is_playing = in.readByte() != 0;
        country = in.readString();
        image_large_phone = in.readString();
        points = in.readInt();
        goals_shot = in.readInt();
        position = in.readInt();
        external_id = in.readString();
        // Unchecked cast that assumes the writer put a DateTime or null in this slot.
        updated_at = (DateTime) in.readSerializable();
    }

    /**
     * Android requires this static field under the name CREATOR; createFromParcel hands the Parcel
     * to the protected constructor, and newArray sizes arrays for bulk reads.
     */
    public static final Creator<SoccerCompetitionTeam> CREATOR = new Creator<SoccerCompetitionTeam>() {
        @Override
        public SoccerCompetitionTeam createFromParcel(Parcel in) {
            return new SoccerCompetitionTeam(in);
        }

        @Override
        public SoccerCompetitionTeam[] newArray(int size) {
            return new SoccerCompetitionTeam[size];
        }
    };
}
