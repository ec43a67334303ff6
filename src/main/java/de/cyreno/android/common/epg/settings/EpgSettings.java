package de.cyreno.android.common.epg.settings;

import androidx.annotation.NonNull;

import de.cyreno.android.api.models.Channel;
import de.cyreno.android.api.models.UserSettings;
import de.cyreno.android.common.user.ActingUser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

/**
 * The user's choice of EPG channels, kept in the synced user settings: a list of hidden channel
 * ids and the channel order (ids).
 */
public class EpgSettings {

    ActingUser actingUser;

    /**
     * Drops the hidden channels and applies the user's order.
     */
    @NonNull
    public Collection<Channel> applyUserSettings(@NonNull Collection<Channel> channels) {
        // Read once per call, not once per channel.
        final List<String> hidden = getHiddenChannelIds();
        return StreamSupport.stream(applyUserOrder(channels))
                .filter(c -> !hidden.contains(c.getId()))
                .collect(Collectors.toList());
    }

    /**
     * Channels in the stored order come first in that order, the others follow in their given
     * order.
     */
    @NonNull
    public List<Channel> applyUserOrder(@NonNull Collection<Channel> channels) {
        final List<String> order = getChannelOrder();
        // The sort is stable. Channels missing from the order share MAX_VALUE and keep their given
        // order. Example: order [b, a] and channels [a, c, b] give b, a, c.
        return StreamSupport.stream(channels)
                .sorted((c1, c2) -> Integer.compare(position(order, c1), position(order, c2)))
                .collect(Collectors.toList());
    }

    private static int position(List<String> order, Channel channel) {
        int index = order.indexOf(channel.getId());
        // Unknown ids go last.
        return index == -1 ? Integer.MAX_VALUE : index;
    }

    @NonNull
    public List<String> getHiddenChannelIds() {
        return readIds(UserSettings.EPG_CHANNEL_BLACKLIST);
    }

    @NonNull
    public List<String> getChannelOrder() {
        return readIds(UserSettings.EPG_CHANNEL_SORTING);
    }

    public void save(@NonNull List<String> channelOrder, @NonNull Collection<String> hiddenChannelIds) {
        // Copies are stored, so later changes to the caller's lists do not reach the store.
        actingUser.getSettingsStore().setSetting(UserSettings.EPG_CHANNEL_SORTING, new ArrayList<>(channelOrder));
        actingUser.getSettingsStore().setSetting(UserSettings.EPG_CHANNEL_BLACKLIST, new ArrayList<>(hiddenChannelIds));
    }

    private List<String> readIds(String key) {
        // A missing key gives an empty list. String.valueOf turns non-string entries into text, so
        // they compare as strings with channel ids; a null entry becomes "null".
        List<?> values = actingUser.getSettingsStore().getSetting(key, new ArrayList<>());
        return StreamSupport.stream(values).map(String::valueOf).collect(Collectors.toList());
    }
}
