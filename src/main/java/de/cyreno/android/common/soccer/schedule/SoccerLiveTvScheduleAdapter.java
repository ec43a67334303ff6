/*
 * Narrows the schedule adapter's game stream to games that are running or still to start and whose
 * next TV stream is on a live TV channel.
 */
package de.cyreno.android.common.soccer.schedule;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import de.cyreno.android.api.models.Channel;
import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.epg.data.ChannelBroadcastContainer;
import de.cyreno.android.common.soccer.push.SoccerPushLiveData;

import java.util.Collection;

import java8.util.Optional;
import java8.util.stream.Stream;

import org.joda.time.DateTime;
import org.joda.time.ReadableInstant;

class SoccerLiveTvScheduleAdapter
		extends SoccerScheduleAdapter {

	SoccerLiveTvScheduleAdapter(@NonNull LifecycleOwner lifecycleOwner, @NonNull SoccerPushLiveData liveData) {

		super(lifecycleOwner, liveData);
	}

	@Override
	protected Stream<SoccerGame> createGameStream(Collection<SoccerGame> games) {

		// now is read once, so every game is compared with the same instant, and a game that is
		// not running and starts at or before now is dropped. A game with no next TV stream gives
		// an empty Optional that falls back to false, so it is left out.
		ReadableInstant now = DateTime.now();
		return super.createGameStream(games)
				.filter(g -> g.isRunning() || g.getStarttime().isAfter(now))
				.filter(g -> Optional.ofNullable(tvData.getNextTvStream(g))
						.map(ChannelBroadcastContainer::getChannel)
						.map(Channel::isLiveTv)
						.orElse(false));
	}
}
