/*
 * Holds the data the highlights screen is built from: hero broadcasts, TV tips, the top-10 show
 * and broadcast pairs and the channels. Each field is set once in the constructor, and each getter
 * returns the stored collection itself, so callers share it with this object.
 */
package de.cyreno.android.common.epg.ui.highlights;

import androidx.annotation.NonNull;

import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.api.models.Channel;
import de.cyreno.android.common.epg.data.ShowBroadcastContainer;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class EpgHighlightsData {

	private final Collection<Broadcast> heroes;
	private final Collection<Broadcast> tvTipps;
	private final List<ShowBroadcastContainer> top10;
	/**
	 * Keyed by channel id, as EpgHighlightsDataLoader builds it.
	 */
	private final Map<String, Channel> channels;

	public EpgHighlightsData(@NonNull Collection<Broadcast> heroes, @NonNull Collection<Broadcast> tvTipps, @NonNull List<ShowBroadcastContainer> top10, @NonNull Map<String, Channel> channels) {
		this.heroes = heroes;
		this.tvTipps = tvTipps;
		this.top10 = top10;
		this.channels = channels;
	}

	@NonNull
	public Collection<Broadcast> getHeroes() {
		return heroes;
	}

	@NonNull
	public Collection<Broadcast> getTvTipps() {
		return tvTipps;
	}

	@NonNull
	public List<ShowBroadcastContainer> getTop10() {
		return top10;
	}

	@NonNull
	public Map<String, Channel> getChannels() {
		return channels;
	}
}
