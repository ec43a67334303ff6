/*
 * Builds EPG search results by extending the parent provider's result list with live broadcasts,
 * channels, shows and broadcasts, and supplies the view holders and bindings for those extra rows.
 * getQueryResults waits for four sources: the parent items, the EPG channel list, a show search
 * and a broadcast search. It then appends groups, each under a header, to the parent's list,
 * numbering every header and row from one shared counter. getItemViewType, onCreateViewHolder and
 * onBindViewHolder must agree on the pairing of item class, view type and holder class, since
 * binding casts the item to the type its holder implies.
 */
package de.cyreno.android.common.epg.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.api.models.Channel;
import de.cyreno.android.api.models.Show;
import de.cyreno.android.common.R;
import de.cyreno.android.common.api.connector.CFApi;
import de.cyreno.android.common.databinding.ItemSearchResultBroadcastBinding;
import de.cyreno.android.common.databinding.ItemSearchResultBroadcastLiveBinding;
import de.cyreno.android.common.databinding.ItemSearchResultChannelBinding;
import de.cyreno.android.common.databinding.ItemSearchResultShowBinding;
import de.cyreno.android.common.epg.ui.activities.EpgChannelDetailActivity_;
import de.cyreno.android.common.epg.ui.detail.EpgDetailActivity_;
import de.cyreno.android.common.helper.Futures;
import de.cyreno.android.common.livetv.LiveStreamUtils;
import de.cyreno.android.common.search.SearchResultItem;
import de.cyreno.android.common.search.SearchResultItemHeader;
import de.cyreno.android.common.search.SearchResultsProviderDecorator;
import de.cyreno.android.common.ui.util.view_holder.BoundViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import java8.util.concurrent.CompletableFuture;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.joda.time.DateTime;

public class EpgSearchResultsProvider extends SearchResultsProviderDecorator {
    /**
     * Each of the four view type ids comes from its own getViewTypeId call during class
     * initialisation, and the dispatch methods below compare against these values.
     */
    private static final int VIEW_TYPE_SHOW = getViewTypeId();
    private static final int VIEW_TYPE_BROADCAST = getViewTypeId();
    private static final int VIEW_TYPE_BROADCAST_LIVE = getViewTypeId();
    private static final int VIEW_TYPE_CHANNEL = getViewTypeId();

    CFApi api;
    ChannelsLoader channelsLoader;
    LiveStreamUtils liveStreamUtils;

    Context context;

    @Override
    public CompletableFuture<List<SearchResultItem>> getQueryResults(final String query) {
        // Each thenCombine stage runs once both of its inputs finish and builds a new
        // SearchResults, copying the fields already filled in; the first stage seeds shows and
        // broadcasts with empty lists, which the later stages replace.
        return super.getQueryResults(query)
                .thenCombine(channelsLoader.getEpgChannels(), (parentItems, channels) -> new SearchResults(parentItems, channels, new ArrayList<>(), new ArrayList<>()))
                .thenCombine(api.methods().searchShows(query), (res, shows) -> new SearchResults(res.getParentItems(), res.channels, shows, res.broadcasts))
                .thenCombine(api.methods().searchBroadcasts(query), (res, br) -> new SearchResults(res.getParentItems(), res.channels, res.shows, br))
                .thenApply(searchResults -> {
                    // Now that we have the broadcasts, shows, channels... update queryResults with the individual results
                    final List<SearchResultItem> queryResults = searchResults.getParentItems();

                    // Pattern.quote makes the query literal, so characters such as '.' or '*'
                    // match themselves; find() is a substring test, so the query "sport" matches a
                    // channel named "Eurosport 1". Without UNICODE_CASE, case folding applies only
                    // to ASCII letters.
                    final Pattern queryPattern = Pattern.compile(Pattern.quote(query), Pattern.CASE_INSENSITIVE);

                    // The map holds every channel, not just those whose name matches, because
                    // broadcasts on any known channel need their channel looked up.
                    final Map<String, Channel> channelsById = new HashMap<>();

                    final List<Channel> filteredChannels = new ArrayList<>();
                    for (final Channel channel : searchResults.getChannels()) {
                        channelsById.put(channel.getId(), channel);

                        if (queryPattern.matcher(channel.getName()).find()) {
                            filteredChannels.add(channel);
                        }
                    }

                    // A fresh counter is made per query, so ords restart at 1000 for every search.
                    // With two live broadcasts and one matching channel, the ords run: live header
                    // 1000, live rows 1001 and 1002, channel header 1003, channel row 1004.
                    final ItemOrd itemOrd = new ItemOrd();

                    // Filter the broadcasts: remove unknown channels
                    List<Broadcast> filteredBroadcasts = searchResults.getBroadcasts();
                    // When the search returns no broadcasts the API list is kept as is; the
                    // isEmpty check further down then skips the broadcast group.
                    if (!filteredBroadcasts.isEmpty()) {
                        // Broadcasts on channels missing from channelsById are dropped, so every
                        // channelsById.get below finds a channel.
                        filteredBroadcasts = StreamSupport
                                .stream(filteredBroadcasts)
                                .filter(b -> channelsById.containsKey(b.getChannelId()))
                                .sorted(Broadcast.COMPARE_STARTTIME)
                                .collect(Collectors.toList());

                        // When live TV is disabled nothing is split off, and broadcasts airing now
                        // stay in the ordinary broadcast group.
                        if (liveStreamUtils.isLiveTvEnabled()) {
                            final List<Broadcast> liveBroadcasts = new ArrayList<>();
                            // Taking the time once tests every broadcast against the same instant.
                            final DateTime now = DateTime.now();

                            for (Iterator<Broadcast> iterator = filteredBroadcasts.iterator(); iterator.hasNext(); ) {
                                final Broadcast broadcast = iterator.next();

                                if (broadcast.runsDuringTime(now)) {
                                    liveBroadcasts.add(broadcast);
                                    // Removing the live broadcast from the general list keeps it
                                    // from appearing again in the broadcast group.
                                    iterator.remove();
                                }
                            }

                            // Live broadcasts come first, under their own header
                            if (!liveBroadcasts.isEmpty()) {
                                // The header takes the next ord before its rows, so the ords
                                // follow display order: header first, then its items.
                                queryResults.add(new SearchResultItemHeader(context.getString(R.string.search_title_live), itemOrd.get()));

                                for (final Broadcast liveBroadcast : liveBroadcasts) {
                                    queryResults.add(new LiveBroadcastResultItem(
                                            liveBroadcast,
                                            channelsById.get(liveBroadcast.getChannelId()),
                                            itemOrd.get()
                                    ));
                                }
                            }
                        }
                    }

                    // Channels
                    if (!filteredChannels.isEmpty()) {
                        queryResults.add(new SearchResultItemHeader(context.getString(R.string.search_title_channel), itemOrd.get()));
                        for (final Channel channel : filteredChannels) {
                            queryResults.add(new ChannelResultItem(channel, itemOrd.get()));
                        }
                    }

                    // Shows are used exactly as the search returned them; unlike channels, they
                    // are not matched against the query here.
                    final List<Show> filteredShows = searchResults.getShows();
                    if (!filteredShows.isEmpty()) {
                        queryResults.add(new SearchResultItemHeader(context.getString(R.string.search_title_show), itemOrd.get()));
                        for (final Show show : filteredShows) {
                            queryResults.add(new ShowResultItem(show, itemOrd.get()));
                        }
                    }

                    if (!filteredBroadcasts.isEmpty()) {
                        queryResults.add(new SearchResultItemHeader(context.getString(R.string.search_title_broadcasts), itemOrd.get()));
                        for (final Broadcast broadcast : filteredBroadcasts) {
                            queryResults.add(new BroadcastResultItem(
                                    broadcast,
                                    channelsById.get(broadcast.getChannelId()),
                                    itemOrd.get()
                            ));
                        }
                    }

                    // The same list object the parent produced is returned, now holding the
                    // appended EPG items.
                    return queryResults;
                });
    }

    /**
     * Wrapper around {@link java.util.concurrent.atomic.AtomicInteger}.
     * Hands out consecutive item ordinals, starting at 1000.
     */
    private class ItemOrd {
        private final AtomicInteger ord;
        ItemOrd() { ord = new AtomicInteger(1000); }
        int get() { return ord.getAndIncrement(); }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // View types not listed here are handed to the parent provider.
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == VIEW_TYPE_SHOW) {
            return new ShowResultViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_search_result_show, parent, false));
        }

        if (viewType == VIEW_TYPE_BROADCAST) {
            return new BroadcastResultViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_search_result_broadcast, parent, false));
        }

        if (viewType == VIEW_TYPE_BROADCAST_LIVE) {
            return new LiveBroadcastResultViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_search_result_broadcast_live, parent, false));
        }

        if (viewType == VIEW_TYPE_CHANNEL) {
            return new ChannelResultViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_search_result_channel, parent, false));
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public boolean onBindViewHolder(final RecyclerView.ViewHolder holder, final SearchResultItem item) {
        if (holder instanceof ShowResultViewHolder) {
            final Show show = ((ShowResultItem) item).show;

            ((ShowResultViewHolder) holder).getBinding().setShow(show);
            ((ShowResultViewHolder) holder).getRootView().setOnClickListener(v ->
                    EpgDetailActivity_.intent(v.getContext())
                            .show(show)
                            .start());
            return true;
        }

        if (holder instanceof BroadcastResultViewHolder) {
            final BroadcastResultItem broadcastItem = ((BroadcastResultItem) item);

            ((BroadcastResultViewHolder) holder).getBinding().setBroadcast(broadcastItem.broadcast);
            ((BroadcastResultViewHolder) holder).getBinding().setChannel(broadcastItem.channel);
            ((BroadcastResultViewHolder) holder).getRootView().setOnClickListener(v ->
                    EpgDetailActivity_.intent(v.getContext())
                            .broadcast(broadcastItem.broadcast)
                            .channel(broadcastItem.channel)
                            .start());
            return true;
        }

        // LiveBroadcastResultViewHolder does not extend BroadcastResultViewHolder, so the order of
        // these holder checks does not matter.
        if (holder instanceof LiveBroadcastResultViewHolder) {
            final LiveBroadcastResultItem liveBroadcastItem = ((LiveBroadcastResultItem) item);

            ((LiveBroadcastResultViewHolder) holder).getBinding().setBroadcast(liveBroadcastItem.broadcast);
            ((LiveBroadcastResultViewHolder) holder).getBinding().setChannel(liveBroadcastItem.channel);
            ((LiveBroadcastResultViewHolder) holder).getBinding().setNow(DateTime.now());
            ((LiveBroadcastResultViewHolder) holder).getRootView().setOnClickListener(v ->
                    liveStreamUtils.requestPlayerIntent(v.getContext(), liveBroadcastItem.channel)
                            .thenAcceptAsync(intent -> v.getContext().startActivity(intent), Futures::uiExecutor));
            return true;
        }

        if (holder instanceof ChannelResultViewHolder) {
            final ChannelResultItem channelItem = ((ChannelResultItem) item);

            ((ChannelResultViewHolder) holder).getBinding().setChannel(channelItem.channel);
            ((ChannelResultViewHolder) holder).getRootView().setOnClickListener(v ->
                    EpgChannelDetailActivity_.intent(v.getContext())
                            .channel(channelItem.channel)
                            .epgTimeMillis(DateTime.now().getMillis())
                            .start());
            return true;
        }

        return super.onBindViewHolder(holder, item);
    }

    @Override
    public int getItemViewType(final SearchResultItem item) {
        if (item instanceof ShowResultItem) {
            return VIEW_TYPE_SHOW;
        }
        else if (item instanceof LiveBroadcastResultItem) {
            return VIEW_TYPE_BROADCAST_LIVE;
        }
        else if (item instanceof BroadcastResultItem) {
            return VIEW_TYPE_BROADCAST;
        }
        else if (item instanceof ChannelResultItem) {
            return VIEW_TYPE_CHANNEL;
        }

        return super.getItemViewType(item);
    }

    /**
     * Holds the partial results carried between the combine stages in getQueryResults; each stage
     * makes a new instance instead of changing one.
     */
    private static class SearchResults {
        private final List<SearchResultItem> parentItems;
        private final List<Channel> channels;
        private final List<Show> shows;
        private final List<Broadcast> broadcasts;

        private SearchResults(List<SearchResultItem> parentItems,
                              List<Channel> channels, List<Show> shows, List<Broadcast> broadcasts) {
            this.parentItems = parentItems;
            this.channels = channels;
            this.shows = shows;
            this.broadcasts = broadcasts;
        }

        private List<SearchResultItem> getParentItems() {
            return parentItems;
        }

        private List<Channel> getChannels() {
            return channels;
        }

        private List<Show> getShows() {
            return shows;
        }

        public List<Broadcast> getBroadcasts() {
            return broadcasts;
        }
    }

    private static class ShowResultViewHolder extends BoundViewHolder<ItemSearchResultShowBinding> {
        public ShowResultViewHolder(final ItemSearchResultShowBinding binding) {
            super(binding);
        }
    }

    private static class BroadcastResultViewHolder extends BoundViewHolder<ItemSearchResultBroadcastBinding> {
        public BroadcastResultViewHolder(final ItemSearchResultBroadcastBinding binding) {
            super(binding);
        }
    }

    private static class LiveBroadcastResultViewHolder extends BoundViewHolder<ItemSearchResultBroadcastLiveBinding> {
        public LiveBroadcastResultViewHolder(final ItemSearchResultBroadcastLiveBinding binding) {
            super(binding);
        }
    }

    private static class ChannelResultViewHolder extends BoundViewHolder<ItemSearchResultChannelBinding> {
        public ChannelResultViewHolder(final ItemSearchResultChannelBinding binding) {
            super(binding);
        }
    }

    private static class ShowResultItem extends SearchResultItem {
        private final Show show;
        private final int ord;

        public ShowResultItem(final Show show, int ord) {
            this.show = show;
            this.ord = ord;
        }

        @Override
        protected int getId() {
            // The class name prefix keeps a show, a broadcast and a channel that share an id from
            // producing the same string before hashing.
            return (ShowResultItem.class.getSimpleName() + show.getId()).hashCode();
        }

        @Override
        protected int getOrd() {
            return ord;
        }
    }

    private static class BroadcastResultItem extends SearchResultItem {
        final Broadcast broadcast;
        Channel channel;
        final int ord;

        public BroadcastResultItem(final Broadcast broadcast, final Channel channel, int ord) {
            this.broadcast = broadcast;
            this.channel = channel;
            this.ord = ord;
        }

        @Override
        protected int getId() {
            // Because getClass() is used, a live item and a plain item for the same broadcast get
            // different ids: "LiveBroadcastResultItem" versus "BroadcastResultItem" plus the id.
            return (getClass().getSimpleName() + broadcast.getId()).hashCode();
        }

        @Override
        protected int getOrd() {
            return ord;
        }
    }

    private static class LiveBroadcastResultItem extends BroadcastResultItem {
        public LiveBroadcastResultItem(Broadcast broadcast, Channel channel, int ord) {
            super(broadcast, channel, ord);
        }
    }

    private static class ChannelResultItem extends SearchResultItem {

        Channel channel;
        private int ord;

        public ChannelResultItem(final Channel channel, int ord) {
            this.channel = channel;
            this.ord = ord;
        }

        @Override
        protected int getId() {
            return (ChannelResultItem.class.getSimpleName() + channel.getId()).hashCode();
        }

        @Override
        protected int getOrd() {
            return ord;
        }
    }
}
