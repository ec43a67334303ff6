/*
 * Pairs a SoccerGame with the two SoccerCompetitionTeam objects playing in it, and can be passed
 * through an Android Parcel. create picks both teams out of a team list by matching the game's
 * team A and B ids against each team id, and gives null unless both are found. equals and hashCode
 * use all three fields, and the parcel writes and reads them in the same order: game, team A, team
 * B.
 */
package de.cyreno.android.common.soccer.data.team;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.api.models.SoccerGame;

import java.util.Collection;
import java.util.Map;

import java8.util.Objects;
import java8.util.function.Functions;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class GameTeamsContainer implements Parcelable {
    @Nullable
    public static GameTeamsContainer create(Collection<SoccerCompetitionTeam> data, SoccerGame game) {
        if (data == null || game == null) {
            return null;
        }
        // String.valueOf gives the game's team ids in String form so they can be compared with
        // equals against each team's String id.
        String teamAID = String.valueOf(game.getTeamAId());
        String teamBID = String.valueOf(game.getTeamBId());
        // Collectors.toMap without a merge function throws IllegalStateException if two filtered
        // teams share an id. In that case create fails rather than picking one of them.
        Map<String, SoccerCompetitionTeam> teams = StreamSupport.stream(data)
                .filter(team -> teamAID.equals(team.getId()) || teamBID.equals(team.getId()))
                .collect(Collectors.toMap(SoccerCompetitionTeam::getId, Functions.identity()));

        SoccerCompetitionTeam teamA = teams.get(teamAID);
        SoccerCompetitionTeam teamB = teams.get(teamBID);
        return teamA == null || teamB == null
                ? null
                : new GameTeamsContainer(game, teamA, teamB);
    }




    @NonNull
    private final SoccerGame game;
    @NonNull
    private final SoccerCompetitionTeam teamA;
    @NonNull
    private final SoccerCompetitionTeam teamB;

    public GameTeamsContainer(
            @NonNull SoccerGame game,
            @NonNull SoccerCompetitionTeam teamA,
            @NonNull SoccerCompetitionTeam teamB) {
        this.game = game;
        this.teamA = teamA;
        this.teamB = teamB;
    }

    @NonNull
    public SoccerGame getGame() {
        return game;
    }

    @NonNull
    public SoccerCompetitionTeam getTeamA() {
        return teamA;
    }

    @NonNull
    public SoccerCompetitionTeam getTeamB() {
        return teamB;
    }

    /**
     * Indicates whether this team container is "equal" to another team container
     *
     * @param other The reference object with which to compare.
     * @return <code>true</code> if this object is the same as the obj argument; <code>false</code> otherwise.
     * @see #hashCode()
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        } else if (GameTeamsContainer.class != other.getClass()) {
            return false;
        }
        GameTeamsContainer otherContainer = (GameTeamsContainer) other;

        return (Objects.equals(this.getGame(), otherContainer.getGame()))
                && (Objects.equals(this.getTeamA(), otherContainer.getTeamA()))
                && (Objects.equals(this.getTeamB(), otherContainer.getTeamB()));
    }

    /**
     * Returns a hash code value for this object.
     * This method is supported for benefit of hash tables such as those provided by {@link java.util.HashMap}.
     *
     * @return a hash code value for this object
     * @see #equals(Object)
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.getGame(), this.getTeamA(), this.getTeamB());
    }



    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order written here must match the reads in the Parcel constructor. Changing one side
        // alone would assign values to the wrong fields.
        dest.writeParcelable(this.game, flags);
        dest.writeParcelable(this.teamA, flags);
        dest.writeParcelable(this.teamB, flags);
    }

    protected GameTeamsContainer(Parcel in) {
        // Each read passes the class loader of the expected type, so that class's Parcelable
        // creator can be found.
        this.game = in.readParcelable(SoccerGame.class.getClassLoader());
        this.teamA = in.readParcelable(SoccerCompetitionTeam.class.getClassLoader());
        this.teamB = in.readParcelable(SoccerCompetitionTeam.class.getClassLoader());
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild containers from a Parcel.
     * newArray serves creation of typed arrays.
     */
    public static final Parcelable.Creator<GameTeamsContainer> CREATOR = new Parcelable.Creator<GameTeamsContainer>() {
        @Override
        public GameTeamsContainer createFromParcel(Parcel source) {
            return new GameTeamsContainer(source);
        }

        @Override
        public GameTeamsContainer[] newArray(int size) {
            return new GameTeamsContainer[size];
        }
    };
}
