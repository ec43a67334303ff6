/*
 * Links one game id to a channel, an optional broadcast id, a date and a competition id, filled by
 * Jackson through the no-argument constructor or built directly with the full constructor.
 * Equality and hashing use id only.
 */
package de.cyreno.android.api.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;

import de.cyreno.android.api.Api;

import java8.util.Objects;

import org.joda.time.DateTime;

public class SoccerGameLink {
    @JsonProperty
    private int id;
    
    @JsonProperty
    private String channel_id;
    
    @JsonProperty
    private int game_id;
    
    @Nullable
    @JsonProperty
    private String broadcast_id;
    
    @JsonProperty
    private DateTime date;

    @JsonProperty
    private int competition_id;

    public SoccerGameLink() { }
    
    public SoccerGameLink(int id, String channel_id, int game_id, @Nullable String broadcast_id, @NonNull DateTime date, int competition_id) {
        this.id = id;
        this.channel_id = channel_id;
        this.game_id = game_id;
        this.broadcast_id = broadcast_id;
        this.date = date;
        this.competition_id = competition_id;
    }

    public int getId() {
        return id;
    }

    public String getChannelId() {
        return channel_id;
    }

    public int getGameId() {
        return game_id;
    }

    @Nullable
    public String getBroadcastId() {
        return broadcast_id;
    }

    /**
     * When no date was set, returns the current time in Api.TIME_ZONE instead of null, so repeated
     * calls on such a link yield different instants.
     */
    @NonNull
    public DateTime getDate() {
        return date != null ? date : DateTime.now(Api.TIME_ZONE);
    }

    public int getCompetitionId() {
        return competition_id;
    }

    /**
     * Ignores every field but id, so two links with the same id but different channels compare
     * equal; hashCode hashes the same id to stay consistent.
     */
    @Override
    @SuppressWarnings("SimplifiableIfStatement")
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || SoccerGameLink.class != o.getClass()) return false;

        SoccerGameLink that = (SoccerGameLink) o;

        return this.getId() == that.getId();
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId());
    }
}
