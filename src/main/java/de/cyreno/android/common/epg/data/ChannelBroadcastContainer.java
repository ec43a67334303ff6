/*
 * A channel paired with an optional broadcast, which can be ordered, compared for equality and
 * passed through a Parcel. Ordering puts the earlier start time first; when start times tie, or
 * when neither container has a broadcast, it falls back to the channel's own ordering.
 */
package de.cyreno.android.common.epg.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.api.models.Channel;

import java.util.Comparator;

import java8.util.Objects;

/**
 * A channel with an optional broadcast on it. Natural order: broadcasts by start time first,
 * containers without a broadcast last, then by channel number.
 */
public class ChannelBroadcastContainer implements Comparable<ChannelBroadcastContainer>, Parcelable {

    /**
     * Exposes the natural order for APIs that need an explicit Comparator.
     */
    public static final Comparator<ChannelBroadcastContainer> COMPARE_NATURAL = ChannelBroadcastContainer::compareTo;

    @NonNull
    private final Channel channel;
    @Nullable
    private final Broadcast broadcast;

    public ChannelBroadcastContainer(@NonNull Channel channel) {
        this(channel, null);
    }

    public ChannelBroadcastContainer(@NonNull Channel channel, @Nullable Broadcast broadcast) {
        this.channel = channel;
        this.broadcast = broadcast;
    }

    @NonNull
    public Channel getChannel() {
        return channel;
    }

    @Nullable
    public Broadcast getBroadcast() {
        return broadcast;
    }

    @Override
    public int compareTo(@NonNull ChannelBroadcastContainer other) {
        // Example: a container with a broadcast always sorts before one without (-1), whatever the
        // channels. Two containers whose broadcasts start at the same time fall through to the
        // channel comparison.
        if (broadcast != null && other.broadcast != null) {
            int result = Broadcast.COMPARE_STARTTIME.compare(broadcast, other.broadcast);
            if (result != 0) {
                return result;
            }
        } else if (broadcast != null || other.broadcast != null) {
            return broadcast != null ? -1 : 1;
        }
        return channel.compareTo(other.channel);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChannelBroadcastContainer)) return false;
        ChannelBroadcastContainer that = (ChannelBroadcastContainer) o;
        // The broadcast is compared null-safely, so two containers without broadcasts are equal
        // when their channels are.
        return channel.equals(that.channel) && Objects.equals(broadcast, that.broadcast);
    }

    @Override
    public int hashCode() {
        return Objects.hash(channel, broadcast);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The read order in CREATOR must match this write order: the channel first, then the
        // broadcast, which may be null.
        dest.writeParcelable(channel, flags);
        dest.writeParcelable(broadcast, flags);
    }

    public static final Creator<ChannelBroadcastContainer> CREATOR = new Creator<ChannelBroadcastContainer>() {
        @Override
        public ChannelBroadcastContainer createFromParcel(Parcel in) {
            return new ChannelBroadcastContainer(in.readParcelable(Channel.class.getClassLoader()), in.readParcelable(Broadcast.class.getClassLoader()));
        }

        @Override
        public ChannelBroadcastContainer[] newArray(int size) {
            return new ChannelBroadcastContainer[size];
        }
    };
}
