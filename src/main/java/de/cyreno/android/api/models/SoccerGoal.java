/*
 * Records one goal as parsed from JSON, with the period decoded through SoccerGame's period
 * deserializer so unrecognized names become Unknown. Implementing Serializable lets goal entries
 * be written with Java serialization, as SoccerGame does for its goal wrapper. Unlike SoccerGame,
 * equality covers every field.
 */
package de.cyreno.android.api.models;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

import java8.util.Objects;

public class SoccerGoal implements Serializable {
    
    @SuppressWarnings("WeakerAccess")
    private static final String TYPE_OWN_GOAL = "Own";

    /**
     * Changing this value makes previously serialized goals fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    @JsonProperty
    @JsonDeserialize(using = SoccerGame.GamePeriodDeserializer.class)
    @JsonSerialize(using = SoccerGame.GamePeriodSerializer.class)
    private SoccerGame.Period period;
    
    @JsonProperty
    private String player;
    
    @JsonProperty
    private String score;
    
    @JsonProperty
    private String time;
    
    @JsonProperty
    private String type;

    public SoccerGame.Period getPeriod() {
        return this.period;
    }

    public String getPlayer() {
        return this.player;
    }

    public String getScore() {
        return this.score;
    }

    public String getTime() {
        return this.time;
    }

    public String getType() {
        return this.type;
    }

    /**
     * Compares type against "Own" ignoring case, so "own" and "OWN" both count, while a null type
     * returns false.
     */
    @JsonIgnore
    public boolean isOwnGoal() {
        return TYPE_OWN_GOAL.equalsIgnoreCase(type);
    }


    /**
     * Two goals are equal only when period, player, score, time and type all match, with two null
     * values counting as equal; hashCode hashes the same five values so it stays consistent with
     * this.
     */
    @Override
    @SuppressWarnings({"EqualsWhichDoesntCheckParameterClass", "SimplifiableIfStatement"})
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || SoccerGoal.class != o.getClass()) return false;

        SoccerGoal that = (SoccerGoal) o;

        return this.getPeriod() == that.getPeriod() 
                && Objects.equals(this.getPlayer(), that.getPlayer())
                && Objects.equals(this.getScore(), that.getScore()) 
                && Objects.equals(this.getTime(), that.getTime())
                && Objects.equals(this.getType(), that.getType());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getPeriod(), getPlayer(), getScore(), getTime(), getType());
    }
}
