package de.cyreno.android.common.epg.ui;

import androidx.annotation.Nullable;

import de.cyreno.android.api.models.Channel;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

/**
 * The bus and events shared by the EPG screens, their pagers and the time picker.
 */
public final class EpgEvents {

    /**
     * A separate bus from EventBus.getDefault(). EPG events reach only subscribers registered on
     * this one, and posters must use it too.
     */
    public static final EventBus EVENT_BUS = EventBus.builder().build();

    /**
     * Only holds the bus and event types; never instantiated.
     */
    private EpgEvents() {
    }

    /**
     * A new EPG time was chosen; the channel is set when the request comes from one channel's
     * pager.
     */
    public static class EpgTimeRequest {
        private final DateTime epgTime;
        @Nullable
        private final Channel channel;

        public EpgTimeRequest(DateTime epgTime, @Nullable Channel channel) {
            this.epgTime = epgTime;
            this.channel = channel;
        }

        public DateTime getEpgTime() {
            return epgTime;
        }

        @Nullable
        public Channel getChannel() {
            return channel;
        }
    }

    /**
     * The time under a pager while the user drags it.
     */
    public static class EpgTimeDrag {
        private final DateTime epgTime;

        public EpgTimeDrag(DateTime epgTime) {
            this.epgTime = epgTime;
        }

        public DateTime getEpgTime() {
            return epgTime;
        }
    }

    /**
     * The broadcasts of a channel changed.
     */
    public static class EpgDataChange {
        private final Channel channel;

        public EpgDataChange(Channel channel) {
            this.channel = channel;
        }

        public Channel getChannel() {
            return channel;
        }
    }

    /**
     * Moves a channel's pager to a time: delay -1 leaves it, 0 jumps, more scrolls after that many
     * milliseconds; the animation groups let a newer wave cancel the delayed moves of the last one.
     */
    public static class EpgPagerTimeRequest {
        private final Channel channel;
        private final long delay;
        private final DateTime epgTime;
        private final int lastAnimationGroup;
        private final int currentAnimationGroup;

        public EpgPagerTimeRequest(Channel channel, long delay, DateTime epgTime, int lastAnimationGroup, int currentAnimationGroup) {
            this.channel = channel;
            this.delay = delay;
            this.epgTime = epgTime;
            this.lastAnimationGroup = lastAnimationGroup;
            this.currentAnimationGroup = currentAnimationGroup;
        }

        public Channel getChannel() {
            return channel;
        }

        public long getDelay() {
            return delay;
        }

        public DateTime getEpgTime() {
            return epgTime;
        }

        public int getLastAnimationGroup() {
            return lastAnimationGroup;
        }

        public int getCurrentAnimationGroup() {
            return currentAnimationGroup;
        }
    }
}
