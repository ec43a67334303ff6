package de.cyreno.android.common.epg.ui.highlights;

import androidx.annotation.NonNull;

import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.api.models.Channel;
import de.cyreno.android.common.epg.data.ShowBroadcastContainer;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class EpgHighlightsData {

	/**
	 * The constructor keeps none of its arguments, so the heroes, tips, top 10 and channel map
	 * handed in are not retained.
	 */
	public EpgHighlightsData(@NonNull Collection<Broadcast> heroes, @NonNull Collection<Broadcast> tvTipps, @NonNull List<ShowBroadcastContainer> top10, @NonNull Map<String, Channel> channels) {
	}
}
