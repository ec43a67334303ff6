/*
 * Combines a channel list and a permission map keyed by channel id into one observable list of
 * live TV channels. Both inputs are sources of the same MediatorLiveData, and a change in either
 * makes combine rebuild the whole list from the latest values of both. Nothing is published until
 * both inputs hold a value. The supported stream types are turned into a set once, at
 * construction.
 */
package de.cyreno.android.common.livetv.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import de.cyreno.android.api.models.Channel;
import de.cyreno.android.api.models.LiveTvPermission;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import java8.util.J8Arrays;
import java8.util.Objects;
import java8.util.Sets;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

/**
 * The live TV channels: channels with live TV and a permission offering a supported stream type,
 * in channel order, each paired with its permission.
 */
public class LiveTvChannels {

    /**
     * Written only by combine through setValue; callers get it read-only through getData.
     */
    private final MediatorLiveData<Collection<LiveTvChannel>> data = new MediatorLiveData<>();

    public LiveTvChannels(@NonNull LiveData<Collection<Channel>> channels,
            @NonNull LiveData<Map<String, LiveTvPermission>> permissions, @NonNull String[] supportedStreamTypes) {
        // Built once here; combine checks every channel's stream types against this set.
        final Set<String> supported = Sets.of(supportedStreamTypes);
        // Both lambdas ignore the emitted value and reread both sources, so either source firing
        // produces the same list.
        data.addSource(channels, x -> combine(channels.getValue(), permissions.getValue(), supported));
        data.addSource(permissions, x -> combine(channels.getValue(), permissions.getValue(), supported));
    }

    private void combine(@Nullable Collection<Channel> channels, @Nullable Map<String, LiveTvPermission> permissions, Set<String> supported) {
        // Until both sources have a value, observers get no value at all rather than an empty
        // list.
        if (channels == null || permissions == null) {
            return;
        }
        // Example with supported {"hls"}: live channel A with a permission listing "hls" is kept,
        // live channel B with no permission is dropped, and non-live channel C is dropped even
        // with a permission. The order follows the channel collection, and an empty result is
        // still published.
        data.setValue(StreamSupport.stream(channels)
                .filter(Channel::isLiveTv)
                .filter(channel -> permissions.containsKey(channel.getId()))
                .map(channel -> new LiveTvChannel(channel, permissions.get(channel.getId())))
                .filter(channel -> J8Arrays.stream(channel.getPermission().getStreamTypes()).anyMatch(supported::contains))
                .collect(Collectors.toList()));
    }

    @NonNull
    public LiveData<Collection<LiveTvChannel>> getData() {
        return data;
    }

    /**
     * Pairs a channel with its permission; equals and hashCode use both, so rebuilt lists of equal
     * pairs compare equal.
     */
    public static class LiveTvChannel {
        private final Channel channel;
        private final LiveTvPermission permission;

        public LiveTvChannel(Channel channel, LiveTvPermission permission) {
            this.channel = channel;
            this.permission = permission;
        }

        public Channel getChannel() {
            return channel;
        }

        public LiveTvPermission getPermission() {
            return permission;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            LiveTvChannel that = (LiveTvChannel) o;
            return Objects.equals(channel, that.channel) && Objects.equals(permission, that.permission);
        }

        @Override
        public int hashCode() {
            return Objects.hash(channel, permission);
        }
    }
}
