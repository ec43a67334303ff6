/*
 * Models one soccer match as delivered by the API: Jackson fills the annotated fields directly
 * after the no-argument constructor, and the same object is passed between Android components as a
 * Parcelable. Builder starts from an existing game, lets callers replace any field, and build()
 * hands every value positionally to the all-arguments constructor. writeToParcel and the Parcel
 * constructor form a pair that must write and read the fields in exactly the same order and with
 * the same types. The period field is converted to and from JSON by its constant name through the
 * nested serializer pair, which SoccerGoal reuses. Equality and hashing rely on id alone.
 */
package de.cyreno.android.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.IOException;

import java8.util.Objects;

import org.joda.time.DateTime;

@SuppressWarnings({"unused", "WeakerAccess"})
public class SoccerGame extends ApiModel implements Parcelable {

    // Sole field compared by equals and hashCode, so it alone identifies a game.
    @JsonProperty
    private long id;
    
    @JsonProperty
    private int season_id;
    
    @Nullable
    @JsonProperty
    private String show_id;
    
    @JsonProperty
    private String competition;

    @Nullable
    @JsonProperty
    private String opta_competition_id;
    
    @JsonProperty
    private String external_id;

    @JsonProperty
    private String round_type;
    
    @JsonProperty
    private int team_A_id;
     
    @JsonProperty
    private int team_B_id;
    
    @Nullable
    @JsonProperty
    private String team_A_placeholder;
    
    @Nullable
    @JsonProperty
    private String team_B_placeholder;

    @JsonProperty
    private int team_A_score;
    
    @JsonProperty
    private int team_B_score;
    
    @JsonProperty
    private int pro_team_A_checkins;
    
    @JsonProperty
    private int pro_team_B_checkins;
    
    @JsonProperty
    private int neutral_checkins;

    @JsonProperty
    private String venue_name;
     
    @JsonProperty
    private String venue_city;
    
    @JsonProperty
    private String venue_url;

    @JsonProperty
    private int venue_capacity;
    
    @JsonProperty
    private int gameday;
    
    @JsonProperty
    private DateTime starttime;

    @JsonProperty
    private DateTime updated_at;
    
    // Starts as Unknown, so a JSON payload without this key still leaves a non-null period; the
    // Parcel constructor, however, can set it to null through the -1 marker.
    @JsonProperty
    @JsonDeserialize(using = GamePeriodDeserializer.class)
    @JsonSerialize(using = GamePeriodSerializer.class)
    private Period period = Period.Unknown;

    // This wrapper and the four below start empty, so a game parsed from JSON that omits the key
    // still returns a non-null wrapper from its getter; the Parcel constructor keeps the same
    // guarantee by substituting an empty wrapper for null.
    @NonNull
    @JsonProperty
    private SoccerTeamsWrapper<SoccerSubstitution> substitutions = new SoccerTeamsWrapper<>();
    
    @NonNull
    @JsonProperty
    private SoccerTeamsWrapper<SoccerGoal> goals = new SoccerTeamsWrapper<>();
    
    @NonNull
    @JsonProperty
    private SoccerTeamsWrapper<SoccerPenaltyShootoutShot> penalty_shootout = new SoccerTeamsWrapper<>();

    @NonNull
    @JsonProperty
    private SoccerTeamsWrapper<SoccerCard> cards = new SoccerTeamsWrapper<>();

    @NonNull
    @JsonProperty
    private SoccerTeamsWrapper<SoccerLineup> lineup = new SoccerTeamsWrapper<>();
    
    @JsonProperty
    private String referee;

    @JsonProperty
    private boolean has_live_ticker;

    @JsonProperty
    private boolean has_conference_ticker;

    // Used by Jackson before it assigns the annotated fields; the field initializers above supply
    // the defaults for any key the payload lacks.
    public SoccerGame() { }

    // Mutable copy of every game field, used to derive a changed game without touching the
    // original, for example new Builder(game).setTeamAScore(2).build(). Field names use lowercase
    // a/b where the outer class uses A/B, and the only constructor needs an existing game to copy
    // from.
    public static final class Builder {
        private long id;
        private int season_id;
        private String show_id;
        private String competition;
        private String opta_competition_id;
        private String external_id;
        private String round_type;
        private int team_a_id;
        private int team_b_id;
        private String team_a_placeholder;
        private String team_b_placeholder;
        private int team_a_score;
        private int team_b_score;
        private int pro_team_a_checkins;
        private int pro_team_b_checkins;
        private int neutral_checkins;
        private String venue_name;
        private String venue_city;
        private String venue_url;
        private int venue_capacity;
        private int gameday;
        private DateTime starttime;
        private DateTime updated_at;
        private Period period;
        private SoccerTeamsWrapper<SoccerSubstitution> substitutions;
        private SoccerTeamsWrapper<SoccerGoal> goals;
        private SoccerTeamsWrapper<SoccerPenaltyShootoutShot> penalty_shootout;
        private SoccerTeamsWrapper<SoccerCard> cards;
        private SoccerTeamsWrapper<SoccerLineup> lineup;
        private String referee;
        private boolean has_live_ticker;
        private boolean has_conference_ticker;

        /**
         * Copies field by field; the five SoccerTeamsWrapper objects and the DateTime references
         * are shared with the source game rather than cloned, so a built game and its source point
         * at the same wrapper instances.
         */
        public Builder(SoccerGame copy) {
            this.id = copy.id;
            this.season_id = copy.season_id;
            this.show_id = copy.show_id;
            this.competition = copy.competition;
            this.opta_competition_id = copy.opta_competition_id;
            this.external_id = copy.external_id;
            this.round_type = copy.round_type;
            this.team_a_id = copy.team_A_id;
            this.team_b_id = copy.team_B_id;
            this.team_a_placeholder = copy.team_A_placeholder;
            this.team_b_placeholder = copy.team_B_placeholder;
            this.team_a_score = copy.team_A_score;
            this.team_b_score = copy.team_B_score;
            this.pro_team_a_checkins = copy.pro_team_A_checkins;
            this.pro_team_b_checkins = copy.pro_team_B_checkins;
            this.neutral_checkins = copy.neutral_checkins;
            this.venue_name = copy.venue_name;
            this.venue_city = copy.venue_city;
            this.venue_url = copy.venue_url;
            this.venue_capacity = copy.venue_capacity;
            this.gameday = copy.gameday;
            this.starttime = copy.starttime;
            this.updated_at = copy.updated_at;
            this.period = copy.period;
            this.substitutions = copy.substitutions;
            this.goals = copy.goals;
            this.penalty_shootout = copy.penalty_shootout;
            this.cards = copy.cards;
            this.lineup = copy.lineup;
            this.referee = copy.referee;
            this.has_live_ticker = copy.has_live_ticker;
            this.has_conference_ticker = copy.has_conference_ticker;
        }

        /**
         * Each setter returns this so calls chain; setter names differ from the fields only in
         * casing, and setHas_conference_ticker keeps the underscore form.
         */
        public Builder setId(long id) {
            this.id = id;
            return this;
        }

        public Builder setSeasonId(int season_id) {
            this.season_id = season_id;
            return this;
        }

        public Builder setShowId(String show_id) {
            this.show_id = show_id;
            return this;
        }

        public Builder setCompetition(String competition) {
            this.competition = competition;
            return this;
        }

        public Builder setOptaCompetitionId(String opta_competition_id) {
            this.opta_competition_id = opta_competition_id;
            return this;
        }

        public Builder setExternalId(String external_id) {
            this.external_id = external_id;
            return this;
        }

        public Builder setRoundType(String round_type) {
            this.round_type = round_type;
            return this;
        }

        public Builder setTeamAId(int team_a_id) {
            this.team_a_id = team_a_id;
            return this;
        }

        public Builder setTeamBId(int team_b_id) {
            this.team_b_id = team_b_id;
            return this;
        }

        public Builder setTeamAPlaceholder(String team_a_placeholder) {
            this.team_a_placeholder = team_a_placeholder;
            return this;
        }

        public Builder setTeamBPlaceholder(String team_b_placeholder) {
            this.team_b_placeholder = team_b_placeholder;
            return this;
        }

        public Builder setTeamAScore(int team_a_score) {
            this.team_a_score = team_a_score;
            return this;
        }

        public Builder setTeamBScore(int team_b_score) {
            this.team_b_score = team_b_score;
            return this;
        }

        public Builder setProTeamACheckins(int pro_team_a_checkins) {
            this.pro_team_a_checkins = pro_team_a_checkins;
            return this;
        }

        public Builder setProTeamBCheckins(int pro_team_b_checkins) {
            this.pro_team_b_checkins = pro_team_b_checkins;
            return this;
        }

        public Builder setNeutralCheckins(int neutral_checkins) {
            this.neutral_checkins = neutral_checkins;
            return this;
        }

        public Builder setVenueName(String venue_name) {
            this.venue_name = venue_name;
            return this;
        }

        public Builder setVenueCity(String venue_city) {
            this.venue_city = venue_city;
            return this;
        }

        public Builder setVenueUrl(String venue_url) {
            this.venue_url = venue_url;
            return this;
        }

        public Builder setVenueCapacity(int venue_capacity) {
            this.venue_capacity = venue_capacity;
            return this;
        }

        public Builder setGameday(int gameday) {
            this.gameday = gameday;
            return this;
        }

        public Builder setStarttime(DateTime starttime) {
            this.starttime = starttime;
            return this;
        }

        public Builder setUpdatedAt(DateTime updated_at) {
            this.updated_at = updated_at;
            return this;
        }

        public Builder setPeriod(Period period) {
            this.period = period;
            return this;
        }

        public Builder setSubstitutions(SoccerTeamsWrapper<SoccerSubstitution> substitutions) {
            this.substitutions = substitutions;
            return this;
        }

        public Builder setGoals(SoccerTeamsWrapper<SoccerGoal> goals) {
            this.goals = goals;
            return this;
        }

        public Builder setPenaltyShootout(SoccerTeamsWrapper<SoccerPenaltyShootoutShot> penalty_shootout) {
            this.penalty_shootout = penalty_shootout;
            return this;
        }

        public Builder setCards(SoccerTeamsWrapper<SoccerCard> cards) {
            this.cards = cards;
            return this;
        }

        public Builder setLineup(SoccerTeamsWrapper<SoccerLineup> lineup) {
            this.lineup = lineup;
            return this;
        }

        public Builder setReferee(String referee) {
            this.referee = referee;
            return this;
        }

        public Builder setHasLiveTicker(boolean has_live_ticker) {
            this.has_live_ticker = has_live_ticker;
            return this;
        }

        public Builder setHas_conference_ticker(boolean has_conference_ticker) {
            this.has_conference_ticker = has_conference_ticker;
            return this;
        }

        /**
         * Arguments are positional and must follow the constructor's parameter order; swapping two
         * of the same type, such as team_a_id and team_b_id, still compiles but produces a game
         * with the teams exchanged.
         */
        public SoccerGame build() {
            return new SoccerGame(
                id,
                season_id,
                show_id,
                competition,
                opta_competition_id,
                external_id,
                round_type,
                team_a_id,
                team_b_id,
                team_a_placeholder,
                team_b_placeholder,
                team_a_score,
                team_b_score,
                pro_team_a_checkins,
                pro_team_b_checkins,
                neutral_checkins,
                venue_name,
                venue_city,
                venue_url,
                venue_capacity,
                gameday,
                starttime,
                updated_at,
                period,
                substitutions,
                goals,
                penalty_shootout,
                cards,
                lineup,
                referee,
                has_live_ticker,
                has_conference_ticker
            );
        }
    }

    // Stores every argument as given with no validation or copying; Builder.build calls it with
    // the same parameter order.
    public SoccerGame(
        long id,
        int season_id,
        @Nullable String show_id,
        String competition,
        @Nullable String opta_competition_id,
        String external_id,
        String round_type,
        int team_A_id,
        int team_B_id,
        @Nullable String team_A_placeholder,
        @Nullable String team_B_placeholder,
        int team_A_score,
        int team_B_score,
        int pro_team_A_checkins,
        int pro_team_B_checkins,
        int neutral_checkins,
        String venue_name,
        String venue_city,
        String venue_url,
        int venue_capacity,
        int gameday,
        DateTime starttime,
        DateTime updated_at,
        Period period,
        @NonNull SoccerTeamsWrapper<SoccerSubstitution> substitutions,
        @NonNull SoccerTeamsWrapper<SoccerGoal> goals,
        @NonNull SoccerTeamsWrapper<SoccerPenaltyShootoutShot> penalty_shootout,
        @NonNull SoccerTeamsWrapper<SoccerCard> cards,
        @NonNull SoccerTeamsWrapper<SoccerLineup> lineup,
        String referee,
        boolean has_live_ticker,
        boolean has_conference_ticker) {

        this.id = id;
        this.season_id = season_id;
        this.show_id = show_id;
        this.competition = competition;
        this.opta_competition_id = opta_competition_id;
        this.external_id = external_id;
        this.round_type = round_type;
        this.team_A_id = team_A_id;
        this.team_B_id = team_B_id;
        this.team_A_placeholder = team_A_placeholder;
        this.team_B_placeholder = team_B_placeholder;
        this.team_A_score = team_A_score;
        this.team_B_score = team_B_score;
        this.pro_team_A_checkins = pro_team_A_checkins;
        this.pro_team_B_checkins = pro_team_B_checkins;
        this.neutral_checkins = neutral_checkins;
        this.venue_name = venue_name;
        this.venue_city = venue_city;
        this.venue_url = venue_url;
        this.venue_capacity = venue_capacity;
        this.gameday = gameday;
        this.starttime = starttime;
        this.updated_at = updated_at;
        this.period = period;
        this.substitutions = substitutions;
        this.goals = goals;
        this.penalty_shootout = penalty_shootout;
        this.cards = cards;
        this.lineup = lineup;
        this.referee = referee;
        this.has_live_ticker = has_live_ticker;
        this.has_conference_ticker = has_conference_ticker;
    }

    public long getId() {
        return this.id;
    }

    public int getSeasonId() {
        return this.season_id;
    }

    @Nullable
    public String getShowId() {
        return this.show_id;
    }

    public String getCompetition() {
        return this.competition;
    }

    @Nullable
    public String getOptaCompetitionId() {
        return opta_competition_id;
    }

    public String getExternalId() {
        return this.external_id;
    }

    public String getRoundType() {
        return this.round_type;
    }

    public int getTeamAId() {
        return this.team_A_id;
    }

    public int getTeamBId() {
        return this.team_B_id;
    }

    @Nullable
    public String getTeamAPlaceholder() {
        return team_A_placeholder;
    }

    @Nullable
    public String getTeamBPlaceholder() {
        return team_B_placeholder;
    }

    public int getTeamAScore() {
        return this.team_A_score;
    }

    public int getTeamBScore() {
        return this.team_B_score;
    }

    public int getProTeamACheckins() {
        return this.pro_team_A_checkins;
    }

    public int getProTeamBCheckins() {
        return this.pro_team_B_checkins;
    }

    public int getNeutralCheckins() {
        return this.neutral_checkins;
    }

    public String getVenueName() {
        return this.venue_name;
    }

    public String getVenueCity() {
        return this.venue_city;
    }

    public String getVenueUrl() {
        return this.venue_url;
    }

    public int getVenueCapacity() {
        return this.venue_capacity;
    }

    public int getGameday() {
        return this.gameday;
    }

    public DateTime getStarttime() {
        return this.starttime;
    }
    
    public Period getPeriod() {
        return this.period;
    }

    public String getReferee() {
        return this.referee;
    }

    public boolean isHasLiveTicker() {
        return has_live_ticker;
    }

    public boolean isHasConferenceTicker() {
        return has_conference_ticker;
    }

    @NonNull
    public SoccerTeamsWrapper<SoccerSubstitution> getSubstitutions() {
        return this.substitutions;
    }
    
    @NonNull
    public SoccerTeamsWrapper<SoccerGoal> getGoals() {
        return this.goals;
    }
    
    public SoccerTeamsWrapper<SoccerPenaltyShootoutShot> getPenaltyShootout() {
        return penalty_shootout;
    }

    @NonNull
    public SoccerTeamsWrapper<SoccerCard> getCards() {
        return this.cards;
    }

    @NonNull
    public SoccerTeamsWrapper<SoccerLineup> getLineup() {
        return lineup;
    }

    public DateTime getUpdatedAt() {
        return this.updated_at;
    }

    // Two games are equal whenever their ids match, regardless of score, period or any other
    // field, so a refreshed copy with team_A_score 2 still equals an earlier copy with score 1.
    // The getClass comparison means a subclass instance never equals a plain SoccerGame even with
    // the same id.
    @Override
    @SuppressWarnings({"EqualsWhichDoesntCheckParameterClass", "SimplifiableIfStatement"})
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        
        SoccerGame other = (SoccerGame) o;

        return id == other.id;
    }

    // Boxes id into a Long and returns its hash, keeping hashing consistent with the id-only
    // equals; for id 5 this yields 5.
    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }


    // Returns 0 because writeToParcel writes no file descriptors.
    @Override
    public int describeContents() {
        return 0;
    }

    // Treats every period other than PreMatch and FullTime as running, so Unknown, HalfTime and
    // ShootOut all return true, as does a null period restored from a parcel. JsonIgnore keeps
    // Jackson from emitting or expecting a running property.
    @JsonIgnore
    public boolean isRunning() { 
        return (period != Period.PreMatch && period != Period.FullTime);
    }
    
    // Writes the fields in a fixed order that the Parcel constructor reads back one for one;
    // adding, removing or reordering a write without the matching read shifts every later value.
    // DateTime values and the five wrappers go through Java serialization via writeSerializable,
    // so their classes must stay Serializable, while the two booleans are stored as single bytes.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeInt(this.season_id);
        dest.writeString(this.show_id);
        dest.writeString(this.competition);
        dest.writeString(this.opta_competition_id);
        dest.writeString(this.external_id);
        dest.writeString(this.round_type);
        dest.writeInt(this.team_A_id);
        dest.writeInt(this.team_B_id);
        dest.writeString(this.team_A_placeholder);
        dest.writeString(this.team_B_placeholder);
        dest.writeInt(this.team_A_score);
        dest.writeInt(this.team_B_score);
        dest.writeInt(this.pro_team_A_checkins);
        dest.writeInt(this.pro_team_B_checkins);
        dest.writeInt(this.neutral_checkins);
        dest.writeString(this.venue_name);
        dest.writeString(this.venue_city);
        dest.writeString(this.venue_url);
        dest.writeInt(this.venue_capacity);
        dest.writeInt(this.gameday);
        dest.writeSerializable(this.starttime);
        dest.writeSerializable(this.updated_at);
        // Stores the period by ordinal, with -1 for null; an ordinal depends on Period's
        // declaration order, so FullTime is written as 4 and would come back as another constant
        // if the enum were reordered between write and read.
        dest.writeInt(this.period == null ? -1 : this.period.ordinal());
        // writeSerializable accepts null and the reader then gets null back, which the Parcel
        // constructor replaces with an empty wrapper.
        dest.writeSerializable(this.substitutions);
        dest.writeSerializable(this.goals);
        dest.writeSerializable(this.penalty_shootout);
        dest.writeSerializable(this.cards);
        dest.writeSerializable(this.lineup);
        dest.writeString(this.referee);
        dest.writeByte((byte) (this.has_live_ticker ? 1 : 0));
        dest.writeByte((byte) (this.has_conference_ticker ? 1 : 0));
    }

    // Mirror of writeToParcel and must read in the same order; CREATOR is the entry point that
    // calls it.
    protected SoccerGame(Parcel in) {
        this.id = in.readLong();
        this.season_id = in.readInt();
        this.show_id = in.readString();
        this.competition = in.readString();
        this.opta_competition_id = in.readString();
        this.external_id = in.readString();
        this.round_type = in.readString();
        this.team_A_id = in.readInt();
        this.team_B_id = in.readInt();
        this.team_A_placeholder = in.readString();
        this.team_B_placeholder = in.readString();
        this.team_A_score = in.readInt();
        this.team_B_score = in.readInt();
        this.pro_team_A_checkins = in.readInt();
        this.pro_team_B_checkins = in.readInt();
        this.neutral_checkins = in.readInt();
        this.venue_name = in.readString();
        this.venue_city = in.readString();
        this.venue_url = in.readString();
        this.venue_capacity = in.readInt();
        this.gameday = in.readInt();
        this.starttime = (DateTime) in.readSerializable();
        this.updated_at = (DateTime) in.readSerializable();
        // Reverses the ordinal encoding: -1 becomes null rather than Unknown, and any other value
        // indexes Period.values(), so 3 restores FirstHalf.
        int tmpPeriod = in.readInt();
        this.period = tmpPeriod == -1 ? null : Period.values()[tmpPeriod];
        // The cast is unchecked, so the element type is not verified at runtime; a null wrapper is
        // replaced with an empty one here and below so the wrapper getters keep returning non-null
        // values.
        SoccerTeamsWrapper<SoccerSubstitution> substitutions = (SoccerTeamsWrapper<SoccerSubstitution>) in.readSerializable();
        this.substitutions = (substitutions == null) ? new SoccerTeamsWrapper<>() : substitutions;
        SoccerTeamsWrapper<SoccerGoal> goals = (SoccerTeamsWrapper<SoccerGoal>) in.readSerializable();
        this.goals = (goals == null) ? new SoccerTeamsWrapper<>() : goals;
        SoccerTeamsWrapper<SoccerPenaltyShootoutShot> penaltyShootout = (SoccerTeamsWrapper<SoccerPenaltyShootoutShot>) in.readSerializable();
        this.penalty_shootout = (penaltyShootout == null) ? new SoccerTeamsWrapper<>() : penaltyShootout;
        SoccerTeamsWrapper<SoccerCard> cards = (SoccerTeamsWrapper<SoccerCard>) in.readSerializable();
        this.cards = (cards == null) ? new SoccerTeamsWrapper<>() : cards;
        SoccerTeamsWrapper<SoccerLineup> lineup = (SoccerTeamsWrapper<SoccerLineup>) in.readSerializable();
        this.lineup = (lineup == null) ? new SoccerTeamsWrapper<>() : lineup;
        this.referee = in.readString();
        // Byte 1 means true and any other byte false, matching the 1/0 encoding in writeToParcel.
        this.has_live_ticker = in.readByte() == 1;
        this.has_conference_ticker = in.readByte() == 1;
    }

    // Android's Parcelable contract looks up this static CREATOR field to rebuild games from a
    // Parcel and to allocate typed arrays of them.
    public static final Parcelable.Creator<SoccerGame> CREATOR = new Parcelable.Creator<SoccerGame>() {
        @Override
        public SoccerGame createFromParcel(Parcel source) {
            return new SoccerGame(source);
        }

        @Override
        public SoccerGame[] newArray(int size) {
            return new SoccerGame[size];
        }
    };

    // Constant names double as the JSON strings, matched case-sensitively by
    // GamePeriodDeserializer, and declaration order fixes the ordinals stored in parcels, so
    // existing constants keep their meaning only if new ones are appended.
    public enum Period {
        Unknown,
        ExtraFirstHalf,
        ExtraSecondHalf,
        FirstHalf,
        FullTime,
        PreMatch,
        SecondHalf,
        ShootOut,
        HalfTime
    }

    // Reads the current JSON value as a string with a fresh ObjectMapper and maps it with
    // Period.valueOf; any name that matches no constant, including a case difference such as
    // "firsthalf", yields Unknown instead of failing the whole parse. SoccerGoal reuses it for its
    // own period field.
    public static class GamePeriodDeserializer extends JsonDeserializer<Period> {

        @Override
        public Period deserialize(JsonParser jsonParser, DeserializationContext ctxt) throws IOException {
            ObjectMapper mapper = new ObjectMapper();
            String value = mapper.readValue(jsonParser, String.class);
            try {
                return Period.valueOf(value);
            } catch (IllegalArgumentException iae) {
                // Unknown is also the field default, so a missing key and an unrecognized name end
                // up as the same value.
                return Period.Unknown;
            }
        }
    }

    // Writes the constant's name, the exact string GamePeriodDeserializer turns back into the same
    // constant, so a round trip through JSON preserves the period.
    public static class GamePeriodSerializer extends JsonSerializer<Period> {

        @Override
        public void serialize(Period period, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
            jsonGenerator.writeString(period.name());
        }
    }
    
}
