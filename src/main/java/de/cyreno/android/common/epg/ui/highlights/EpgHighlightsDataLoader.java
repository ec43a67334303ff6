/*
 * Loads everything for the highlights screen and delivers it as one future of EpgHighlightsData.
 * fetchData starts the tips request and fetchTop10 together, and their two results feed
 * fetchChannels, which waits for the channel list and assembles the final object. A future that
 * fails at any step makes the returned future fail as well.
 */
package de.cyreno.android.common.epg.ui.highlights;

import de.cyreno.android.api.models.BroadcastTipps;
import de.cyreno.android.api.models.Channel;
import de.cyreno.android.common.api.connector.CFApi;
import de.cyreno.android.common.epg.data.ChannelsLoader;
import de.cyreno.android.common.epg.data.ShowBroadcastContainer;
import de.cyreno.android.common.epg.data.TippsLoader;
import de.cyreno.android.common.helper.Futures;

import java.util.List;

import java8.util.Objects;
import java8.util.concurrent.CompletableFuture;
import java8.util.function.Functions;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.joda.time.DateTime;

class EpgHighlightsDataLoader {
	
	/**
	 * None of the three is assigned here; they must be set before fetchData is called.
	 */
	CFApi api;
	TippsLoader tippsLoader;
	ChannelsLoader channelsLoader;

	/**
	 * thenCombine yields a future of a future, because fetchChannels itself returns a future;
	 * thenCompose(f -> f) flattens it.
	 */
	CompletableFuture<EpgHighlightsData> fetchData() {
	    // tipps and top 10 are loaded in parallel; the channels are fetched once both are done
		return tippsLoader.getTips(DateTime.now())
				.thenCombine(fetchTop10(), this::fetchChannels)
				.thenCompose(f -> f);
	}

	/**
	 * The show is requested for each top-10 entry, and entries whose show comes back null are
	 * dropped, so the list can be shorter than what getEpgTop10 returned.
	 */
	private CompletableFuture<List<ShowBroadcastContainer>> fetchTop10() {
		return api.methods()
				.getEpgTop10()
				.thenCompose(broadcasts -> Futures.parallelBatch(broadcasts, wrapper -> api.methods()
						.getShow(wrapper.getShowId())
						.thenApply(s -> s == null ? null : ShowBroadcastContainer.create(s, wrapper.getBroadcast()))))
				.thenApply(containers -> StreamSupport.stream(containers)
						.filter(Objects::nonNull)
						.collect(Collectors.toList()));
    }

	/**
	 * Hero and tip wrappers without a broadcast are skipped. Two channels with the same id make
	 * toMap throw, which fails the returned future.
	 */
	private CompletableFuture<EpgHighlightsData> fetchChannels(BroadcastTipps tipps, List<ShowBroadcastContainer> top10) {
		return channelsLoader.getEpgChannels()
				.thenApply(channels -> StreamSupport.stream(channels).collect(Collectors.toMap(Channel::getId, Functions.identity())))
				.thenApply(channels -> new EpgHighlightsData(
						StreamSupport.stream(tipps.getHeroes()).map(BroadcastTipps.Wrapper::getBroadcast).filter(Objects::nonNull).collect(Collectors.toList()),
						StreamSupport.stream(tipps.getTvTipps()).map(BroadcastTipps.Wrapper::getBroadcast).filter(Objects::nonNull).collect(Collectors.toList()),
						top10,
						channels));
	}
}
