package de.cyreno.android.api.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The tips of one day: {@code heroes} (featured) and {@code tv_tipps}.
 */
public class BroadcastTipps extends ApiModel {

    /**
     * One tip: a show and, if known, its broadcast.
     */
    public static class Wrapper {
        @JsonProperty private String show_id;
        @JsonProperty private Broadcast broadcast;

        public String getShowId() {
            return show_id;
        }

        /**
         * Null when the tip has no broadcast; the show id may still be set.
         */
        @Nullable
        public Broadcast getBroadcast() {
            return broadcast;
        }
    }

    /**
     * Both start empty, so the getters return an empty collection when the JSON omits the key.
     */
    @JsonProperty @NonNull private Collection<Wrapper> heroes = new ArrayList<>();
    @JsonProperty @NonNull private Collection<Wrapper> tv_tipps = new ArrayList<>();

    @NonNull
    public Collection<Wrapper> getHeroes() {
        return heroes;
    }

    @NonNull
    public Collection<Wrapper> getTvTipps() {
        return tv_tipps;
    }
}
