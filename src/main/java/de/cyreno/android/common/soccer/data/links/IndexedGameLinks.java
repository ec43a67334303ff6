/*
 * Keeps a collection of SoccerGameLink objects plus three lookup maps, keyed by game id, channel
 * id and broadcast id, which are filled in the same pass as links are added. Each key maps to a
 * HashSet, so links that are equal by SoccerGameLink's equals and hashCode collapse to one entry
 * per key. Lookups are offered only by game id through forGameId, and getAll returns the combined
 * collection.
 */
package de.cyreno.android.common.soccer.data.links;

import android.util.LongSparseArray;

import androidx.annotation.NonNull;

import de.cyreno.android.api.models.SoccerGameLink;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class IndexedGameLinks {
    private final Map<String, Set<SoccerGameLink>> broadcastIndex = new HashMap<>();

    private final Map<String, Set<SoccerGameLink>> channelIndex = new HashMap<>();

    private final LongSparseArray<Set<SoccerGameLink>> gameIndex = new LongSparseArray<>();

    private final Collection<SoccerGameLink> soccerGameLinks = new HashSet<>();


    public IndexedGameLinks() {
    }

    public IndexedGameLinks(Collection<SoccerGameLink> mLinks) {
        this();
        addGameLinks(mLinks);
    }

    /**
     * Each link is indexed before the whole batch is appended to soccerGameLinks. Because the
     * method is synchronized, index updates from concurrent calls do not interleave. A null
     * collection throws at the loop.
     */
    public synchronized void addGameLinks(Collection<SoccerGameLink> links) {
        for (SoccerGameLink gameLink : links) {
            addGameIndex(gameLink);
            addChannelIndex(gameLink);
            addBroadcastIndex(gameLink);
        }
        soccerGameLinks.addAll(links);
    }

    private void addGameIndex(SoccerGameLink link) {
        long gameId = link.getGameId();
        // LongSparseArray.get returns null for an unknown key, which causes the bucket to be
        // created the first time a game id is seen.
        Set<SoccerGameLink> links = gameIndex.get(gameId);
        if (links == null) {
            links = new HashSet<>();
            gameIndex.put(gameId, links);
        }
        links.add(link);
    }

    //TODO are links really needed?
    private void addBroadcastIndex(SoccerGameLink link) {
        String broadcastId = link.getBroadcastId();
        // If getBroadcastId returns null, the link goes into the bucket under the null key, which
        // HashMap allows.
        if (!broadcastIndex.containsKey(broadcastId)) {
            broadcastIndex.put(broadcastId, new HashSet<>());
        }
        broadcastIndex.get(broadcastId).add(link);
    }

    private void addChannelIndex(SoccerGameLink link) {
        String channelId = link.getChannelId();
        if (!channelIndex.containsKey(channelId)) {
            channelIndex.put(channelId, new HashSet<>());
        }
        channelIndex.get(channelId).add(link);
    }

    @NonNull
    public synchronized Set<SoccerGameLink> forGameId(long gameId) {
        // For an unknown id, a fresh empty set is returned and not stored, so adding to it does
        // not change the index. For a known id, the stored set itself is returned.
        return gameIndex.get(gameId, new HashSet<>());
    }

    @NonNull
    public Collection<SoccerGameLink> getAll() {
        return soccerGameLinks;
    }
}
