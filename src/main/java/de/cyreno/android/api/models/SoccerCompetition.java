/*
 * Holds one competition as read from JSON by Jackson, which fills the annotated snake_case fields,
 * and passes it between Android components as a Parcel. writeToParcel and the Parcel constructor
 * must list the fields in the same order and with the same types, because the Parcel carries no
 * field names. Identity is the integer id alone, so equals and hashCode ignore every other field.
 * withName builds a renamed instance through the copy constructor, and that instance shares its
 * maps, set and dates with the source.
 */
package de.cyreno.android.api.models;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import java8.util.Objects;

import org.joda.time.DateTime;

/**
 * Silences the lint advice to replace the Integer-keyed HashMaps with SparseArray; the maps are
 * written to the Parcel with writeSerializable, which takes a Serializable value.
 */
@SuppressLint("UseSparseArrays")
public class SoccerCompetition implements Parcelable {
    /**
     * The identity key: equals and hashCode compare only this value.
     */
    @JsonProperty
    private int id;

    @JsonProperty
    private int season_id;

    @JsonProperty
    private int opta_competition_id;

    @JsonProperty
    private String competition_name;

    @JsonProperty
    private int top_team_relegation_count;

    @JsonProperty
    private int bottom_team_relegation_count;

    @JsonProperty
    private int top_team_count;

    @JsonProperty
    private boolean in_standings;

    @JsonProperty
    private String color;

    @JsonProperty
    private int gameday_count;

    @JsonProperty
    private int bottom_team_count;

    @JsonProperty
    private boolean in_my_team;

    @JsonProperty
    private int group_count;

    @JsonProperty
    private boolean is_visible;

    @JsonProperty
    private String competition_type;

    @JsonProperty
    private int position;

    @JsonProperty
    private String ranking_hint;

    @JsonProperty
    @NonNull
    private HashMap<Integer, String> gameday_short_titles = new HashMap<>();

    /**
     * Empty by default for the same reason as gameday_short_titles.
     */
    @JsonProperty
    @NonNull
    private HashMap<Integer, String> gameday_titles = new HashMap<>();

    @JsonProperty
    private DateTime earliest_game_at;

    @JsonProperty
    private DateTime latest_game_at;

    @JsonProperty
    private String image_small_phone_white;

    @JsonProperty
    private String image_medium_phone_gray;

    @JsonProperty
    private String image_small_phone_gray;

    @JsonProperty
    private String image_medium_phone_white;

    @JsonProperty
    private String image_large_phone_gray;

    @JsonProperty
    private String image_large_phone_white;

    @JsonProperty
    private boolean in_team_pushes;

    /**
     * Starts empty like the title maps, and the Parcel constructor also falls back to an empty set
     * when null was written.
     */
    @JsonProperty
    @NonNull
    private HashSet<String> in_apps = new HashSet<>();

    /**
     * Both title maps are copied, so later changes to the caller's maps do not reach this object,
     * and a null map throws because the HashMap copy constructor reads its argument. in_apps is
     * stored as the passed set itself, so it stays shared with the caller.
     */
    public SoccerCompetition(int id, int season_id, int opta_competition_id, String competition_name,
                             int top_team_relegation_count, int bottom_team_relegation_count, int top_team_count,
                             boolean in_standings, String color, int gameday_count, int bottom_team_count,
                             boolean in_my_team, int group_count, boolean is_visible, String competition_type,
                             int position, String ranking_hint, @NonNull HashMap<Integer, String> gameday_short_titles,
                             @NonNull HashMap<Integer, String> gameday_titles, DateTime earliest_game_at, DateTime latest_game_at,
                             String image_small_phone_white, String image_medium_phone_gray, String image_small_phone_gray,
                             String image_medium_phone_white, String image_large_phone_gray, String image_large_phone_white,
                             boolean in_team_pushes, @NonNull HashSet<String> in_apps) {
        this.id = id;
        this.season_id = season_id;
        this.opta_competition_id = opta_competition_id;
        this.competition_name = competition_name;
        this.top_team_relegation_count = top_team_relegation_count;
        this.bottom_team_relegation_count = bottom_team_relegation_count;
        this.top_team_count = top_team_count;
        this.in_standings = in_standings;
        this.color = color;
        this.gameday_count = gameday_count;
        this.bottom_team_count = bottom_team_count;
        this.in_my_team = in_my_team;
        this.group_count = group_count;
        this.is_visible = is_visible;
        this.competition_type = competition_type;
        this.position = position;
        this.ranking_hint = ranking_hint;
        this.gameday_short_titles = new HashMap<>(gameday_short_titles);
        this.gameday_titles = new HashMap<>(gameday_titles);
        this.earliest_game_at = new DateTime(earliest_game_at);
        this.latest_game_at = new DateTime(latest_game_at);
        this.image_small_phone_white = image_small_phone_white;
        this.image_medium_phone_gray = image_medium_phone_gray;
        this.image_small_phone_gray = image_small_phone_gray;
        this.image_medium_phone_white = image_medium_phone_white;
        this.image_large_phone_gray = image_large_phone_gray;
        this.image_large_phone_white = image_large_phone_white;
        this.in_team_pushes = in_team_pushes;
        this.in_apps = in_apps;
    }

    /**
     * Gives an instance whose collections are empty and whose other fields hold 0, false or null
     * until Jackson or the caller fills them.
     */
    public SoccerCompetition() {

    }

    /**
     * Rebuilds an instance in exactly the order writeToParcel wrote it; each boolean comes back
     * from one byte, and any non-zero byte means true.
     */
    protected SoccerCompetition(Parcel in) {
        id = in.readInt();
        season_id = in.readInt();
        opta_competition_id = in.readInt();
        competition_name = in.readString();
        top_team_relegation_count = in.readInt();
        bottom_team_relegation_count = in.readInt();
        top_team_count = in.readInt();
        in_standings = in.readByte() != 0;
        color = in.readString();
        gameday_count = in.readInt();
        bottom_team_count = in.readInt();
        in_my_team = in.readByte() != 0;
        group_count = in.readInt();
        is_visible = in.readByte() != 0;
        competition_type = in.readString();
        position = in.readInt();
        ranking_hint = in.readString();
        // readSerializable returns null when null was written, so the maps and the set fall back
        // to empty to keep their @NonNull contract; the casts are unchecked and assume the types
        // that writeToParcel wrote.
        HashMap<Integer, String> tmpGamedayShortTitles = (HashMap<Integer, String>) in.readSerializable();
        gameday_short_titles = tmpGamedayShortTitles == null ? new HashMap<Integer, String>() : tmpGamedayShortTitles;
        HashMap<Integer, String> tmpGamedayTitles = (HashMap<Integer, String>) in.readSerializable();
        gameday_titles = tmpGamedayTitles == null ? new HashMap<Integer, String>() : tmpGamedayTitles;
        // The dates get no default and stay null if null was written.
        earliest_game_at = (DateTime) in.readSerializable();
        latest_game_at = (DateTime) in.readSerializable();
        image_small_phone_white = in.readString();
        image_medium_phone_gray = in.readString();
        image_small_phone_gray = in.readString();
        image_medium_phone_white = in.readString();
        image_large_phone_gray = in.readString();
        image_large_phone_white = in.readString();
        in_team_pushes = in.readByte() != 0;
        HashSet<String> tmpInApps = (HashSet<String>) in.readSerializable();
        in_apps = tmpInApps == null ? new HashSet<String>() : tmpInApps;
    }

    /**
     * Shallow copy: the two maps, the set and the dates are the same objects as in the source.
     * Joda DateTime is immutable, but a change to a map or the set through either instance shows
     * in both.
     */
    public SoccerCompetition(SoccerCompetition competition) {
        id = competition.id;
        season_id = competition.season_id;
        opta_competition_id = competition.opta_competition_id;
        competition_name = competition.competition_name;
        top_team_relegation_count = competition.top_team_relegation_count;
        bottom_team_relegation_count = competition.bottom_team_relegation_count;
        top_team_count = competition.top_team_count;
        in_standings = competition.in_standings;
        color = competition.color;
        gameday_count = competition.gameday_count;
        bottom_team_count = competition.bottom_team_count;
        in_my_team = competition.in_my_team;
        group_count = competition.group_count;
        is_visible = competition.is_visible;
        competition_type = competition.competition_type;
        position = competition.position;
        ranking_hint = competition.ranking_hint;
        gameday_short_titles = competition.gameday_short_titles;
        gameday_titles = competition.gameday_titles;
        earliest_game_at = competition.earliest_game_at;
        latest_game_at = competition.latest_game_at;
        image_small_phone_white = competition.image_small_phone_white;
        image_medium_phone_gray = competition.image_medium_phone_gray;
        image_small_phone_gray = competition.image_small_phone_gray;
        image_medium_phone_white = competition.image_medium_phone_white;
        image_large_phone_gray = competition.image_large_phone_gray;
        image_large_phone_white = competition.image_large_phone_white;
        in_team_pushes = competition.in_team_pushes;
        in_apps = competition.in_apps;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a Parcel;
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<SoccerCompetition> CREATOR = new Creator<SoccerCompetition>() {
        @Override
        public SoccerCompetition createFromParcel(Parcel in) {
            return new SoccerCompetition(in);
        }

        @Override
        public SoccerCompetition[] newArray(int size) {
            return new SoccerCompetition[size];
        }
    };

    public int getId() {
        return id;
    }

    public int getSeasonId() {
        return season_id;
    }

    public int getOptaCompetitionId() {
        return opta_competition_id;
    }

    public String getCompetitionName() {
        return competition_name;
    }

    public int getTopTeamRelegationCount() {
        return top_team_relegation_count;
    }

    public int getBottomTeamRelegationCount() {
        return bottom_team_relegation_count;
    }

    public int getTopTeamCount() {
        return top_team_count;
    }

    public boolean isInStandings() {
        return in_standings;
    }

    public String getColor() {
        return color;
    }

    public int getGamedayCount() {
        return gameday_count;
    }

    public int getBottomTeamCount() {
        return bottom_team_count;
    }

    public boolean isInMyTeam() {
        return in_my_team;
    }

    public int getGroupCount() {
        return group_count;
    }

    public boolean isVisible() {
        return is_visible;
    }

    public String getCompetitionType() {
        return competition_type;
    }

    public int getPosition() {
        return position;
    }

    public String getRankingHint() {
        return ranking_hint;
    }

    /**
     * Returns the live map, not a copy, so the caller's edits change this object and any copy that
     * shares the map.
     */
    @NonNull
    public HashMap<Integer, String> getGamedayShortTitles() {
        return gameday_short_titles;
    }

    /**
     * Also the live map, shared in the same way.
     */
    @NonNull
    public HashMap<Integer, String> getGamedayTitles() {
        return gameday_titles;
    }

    public DateTime getEarliestGameAt() {
        return earliest_game_at;
    }

    public DateTime getLatestGameAt() {
        return latest_game_at;
    }

    public String getImageSmallPhoneWhite() {
        return image_small_phone_white;
    }

    public String getImageMediumPhoneGray() {
        return image_medium_phone_gray;
    }

    public String getImageSmallPhoneGray() {
        return image_small_phone_gray;
    }

    public String getImageMediumPhoneWhite() {
        return image_medium_phone_white;
    }

    public String getImageLargePhoneGray() {
        return image_large_phone_gray;
    }

    public String getImageLargePhoneWhite() {
        return image_large_phone_white;
    }

    public boolean isInTeamPushes() {
        return in_team_pushes;
    }

    /**
     * Returns the stored HashSet itself through the Set interface, so edits to it reach this
     * object.
     */
    @NonNull
    public Set<String> getInApps() {
        return in_apps;
    }

    /**
     * Leaves the receiver unchanged and returns a new instance in which only the name differs,
     * though it shares the receiver's collections. Because equality is by id, the result still
     * equals the receiver: withName("Cup") on a competition with id 7 gives another competition
     * with id 7 that compares equal to it.
     */
    public SoccerCompetition withName(String name) {
        SoccerCompetition newCompetition = new SoccerCompetition(this);
        newCompetition.competition_name = name;
        return newCompetition;
    }

    /**
     * Two competitions are equal when their runtime classes match exactly and their ids match,
     * whatever their other fields hold, so a subclass instance never equals a plain one.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SoccerCompetition that = (SoccerCompetition) o;
        return id == that.id;
    }

    /**
     * Hashes only the id, which keeps it consistent with equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getId());
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire format: adding, removing or moving a field here needs the
     * same change in the Parcel constructor, or every later field is read from the wrong place.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(season_id);
        dest.writeInt(opta_competition_id);
        dest.writeString(competition_name);
        dest.writeInt(top_team_relegation_count);
        dest.writeInt(bottom_team_relegation_count);
        dest.writeInt(top_team_count);
        // Each boolean is written as one byte, 1 or 0, and read back with != 0.
        dest.writeByte(in_standings ? (byte) 1 : (byte) 0);
        dest.writeString(color);
        dest.writeInt(gameday_count);
        dest.writeInt(bottom_team_count);
        dest.writeByte(in_my_team ? (byte) 1 : (byte) 0);
        dest.writeInt(group_count);
        dest.writeByte(is_visible ? (byte) 1 : (byte) 0);
        dest.writeString(competition_type);
        dest.writeInt(position);
        dest.writeString(ranking_hint);
        // The maps, dates and set go through Java serialization, and null is written as is and
        // handled when read.
        dest.writeSerializable(gameday_short_titles);
        dest.writeSerializable(gameday_titles);
        dest.writeSerializable(earliest_game_at);
        dest.writeSerializable(latest_game_at);
        dest.writeString(image_small_phone_white);
        dest.writeString(image_medium_phone_gray);
        dest.writeString(image_small_phone_gray);
        dest.writeString(image_medium_phone_white);
        dest.writeString(image_large_phone_gray);
        dest.writeString(image_large_phone_white);
        dest.writeByte(in_team_pushes ? (byte) 1 : (byte) 0);
        dest.writeSerializable(in_apps);
    }

    /**
     * Jackson target for a response that holds a competitions array; the list stays null when that
     * key is absent.
     */
    public static class ListWrapper extends ApiModel {
        @JsonProperty
        private List<SoccerCompetition> competitions;

        public List<SoccerCompetition> getCompetitions() {
            return competitions;
        }
    }
}
