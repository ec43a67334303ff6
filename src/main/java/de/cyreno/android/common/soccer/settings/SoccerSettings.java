/*
 * Reads and writes the set of soccer competition ids the user excluded, stored in the acting
 * user's settings store under one key. Each read goes to the store again and turns the stored list
 * into a set of ints. A write replaces the whole stored list.
 */
package de.cyreno.android.common.soccer.settings;

import androidx.annotation.NonNull;

import de.cyreno.android.api.models.SoccerCompetition;
import de.cyreno.android.api.models.UserSettings;
import de.cyreno.android.common.user.ActingUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

/**
 * The competitions the user filtered out of the soccer schedule, kept in the synced user settings
 * as a list of competition ids.
 */
public class SoccerSettings {

    ActingUser actingUser;

    public boolean isExcludedCompetition(@NonNull SoccerCompetition competition) {
        return getExcludedCompetitionIds().contains(competition.getId());
    }

    @NonNull
    public Set<Integer> getExcludedCompetitionIds() {
        // With no stored value, the empty default list gives an empty set.
        List<?> ids = actingUser.getSettingsStore().getSetting(UserSettings.EXCLUDED_SOCCER_COMPETITIONS, new ArrayList<>());
        // Each element is read as a Number and converted with intValue, so a stored 5.0 becomes 5
        // and repeated ids collapse into one set entry.
        return StreamSupport.stream(ids).map(id -> ((Number) id).intValue()).collect(Collectors.toSet());
    }

    public void setExcludedCompetitionIds(@NonNull Set<Integer> competitionIds) {
        // The set is copied into a list for storage, in the set's iteration order.
        actingUser.getSettingsStore().setSetting(UserSettings.EXCLUDED_SOCCER_COMPETITIONS, new ArrayList<>(competitionIds));
    }
}
