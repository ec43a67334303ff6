/*
 * Shows the detail of a broadcast or show as a list of sections beneath an image header.
 * doLoadData completes the data passed in the extras: it loads the broadcast by id when only the
 * id is known. It then loads the show, the EPG channels as a map by id and the show's broadcasts
 * of the next 14 days, and marks the data as loaded. displayData builds the title, the header and
 * one list item per available section from these fields, then asks the ad delegate for placements,
 * and that delegate follows the activity lifecycle.
 */
package de.cyreno.android.common.epg.ui.detail;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.api.models.Channel;
import de.cyreno.android.api.models.Show;
import de.cyreno.android.common.R;
import de.cyreno.android.common.ads.mobile.ui.MobileAdDelegate;
import de.cyreno.android.common.api.connector.CFApi;
import de.cyreno.android.common.databinding.ActivityEpgSubPageHeaderBinding;
import de.cyreno.android.common.databinding.ActivityEpgSubPageTitleBinding;
import de.cyreno.android.common.databinding.BroadcastImageCardBinding;
import de.cyreno.android.common.databinding.EpgDetailItemActionButtonsBinding;
import de.cyreno.android.common.databinding.EpgDetailItemBroadcastsScrollerBinding;
import de.cyreno.android.common.databinding.EpgDetailItemChannelLinkBinding;
import de.cyreno.android.common.databinding.EpgDetailItemDescriptionBinding;
import de.cyreno.android.common.databinding.EpgDetailItemLinksBinding;
import de.cyreno.android.common.databinding.EpgDetailItemMetaInfoBinding;
import de.cyreno.android.common.databinding.EpgDetailItemProgressBinding;
import de.cyreno.android.common.databinding.EpgDetailItemTitleBinding;
import de.cyreno.android.common.databinding.EpgDetailShowLinkBinding;
import de.cyreno.android.common.databinding.NativeAdEpgDetailBinding;
import de.cyreno.android.common.epg.data.BroadcastsLoader;
import de.cyreno.android.common.epg.data.ChannelsLoader;
import de.cyreno.android.common.epg.reminder.BroadcastReminder;
import de.cyreno.android.common.epg.ui.activities.EpgChannelDetailActivity_;
import de.cyreno.android.common.helper.Futures;
import de.cyreno.android.common.helper.JsonUtil_;
import de.cyreno.android.common.livetv.LiveStreamUtils;
import de.cyreno.android.common.reminder.ReminderManager;
import de.cyreno.android.common.ui.activities.AppStartActivity_;
import de.cyreno.android.common.ui.activities.FixedHeaderActivity;
import de.cyreno.android.common.ui.recycler_view.BindingViewHolderFactory;
import de.cyreno.android.common.ui.recycler_view.HeterogeneousArrayRecyclerViewAdapter;
import de.cyreno.android.common.ui.recycler_view.RecyclerViewItem;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import java8.util.concurrent.CompletableFuture;
import java8.util.function.Consumer;
import java8.util.function.Functions;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.joda.time.DateTime;
import org.joda.time.Minutes;

/**
 * Detail of a broadcast (or of a show without a broadcast): title, time, progress, reminder and
 * live TV buttons, meta info, description, links, further broadcasts of the show and the link to
 * the channel's schedule. Missing parts of the data are loaded from the broadcast id.
 */
public class EpgDetailActivity extends FixedHeaderActivity {

    /**
     * Filled from the intent extras by the subclass's injectExtras_; broadcastId is only read when
     * no broadcast was passed.
     */
    Broadcast broadcast;
    Channel channel;
    Show show;
    String broadcastId;

    /**
     * Assigned in the subclass's init_ before super.onCreate runs.
     */
    BroadcastsLoader broadcastsLoader;
    ChannelsLoader channelsLoader;
    CFApi api;
    ReminderManager reminderManager;
    LiveStreamUtils liveStreamUtils;
    MobileAdDelegate mobileAdDelegate;

    /**
     * Set as the last step of doLoadData, so isDataAvailable turns true only once every loaded
     * field is stored.
     */
    private boolean dataLoaded;
    private List<Broadcast> otherBroadcasts = Collections.emptyList();
    private Map<String, Channel> channels = Collections.emptyMap();
    private ActivityEpgSubPageHeaderBinding header;
    private final HeterogeneousArrayRecyclerViewAdapter<RecyclerViewItem> adapter = new HeterogeneousArrayRecyclerViewAdapter<RecyclerViewItem>() {
    };

    /**
     * Starts the app with a redirect to the detail of the reminder's broadcast, in a fresh task.
     */
    public static Intent getAppStartIntent(Context context, String payloadJson, int notificationId) {
        // The payload must hold a broadcast, since its id is read without a check.
        BroadcastReminder.Payload payload = JsonUtil_.getInstance_(context).parseJsonObject(payloadJson, BroadcastReminder.Payload.class);
        Intent intent = AppStartActivity_.intent(context)
                .redirectActivityId("epg_detail")
                .notificationId(notificationId)
                .get();
        // NEW_TASK together with CLEAR_TASK removes the existing task, so the app start screen
        // becomes the root of a new one before it redirects.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Both the id and the parsed objects are passed, so doLoadData starts from the given
        // broadcast and skips loading it by id.
        intent.putExtra("broadcastId", payload.broadcast.getId());
        intent.putExtra("broadcast", payload.broadcast);
        intent.putExtra("channel", payload.channel);
        intent.putExtra("show", payload.show);
        return intent;
    }

    @Override
    public void onStart() {
        super.onStart();
        mobileAdDelegate.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mobileAdDelegate.onResume();
    }

    @Override
    public void onStop() {
        // The delegate is stopped and destroyed before the base class, the reverse of the order
        // used in onStart and onResume.
        mobileAdDelegate.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mobileAdDelegate.onDestroy();
        super.onDestroy();
    }

    @Override
    protected int getHeaderHeight() {
        return getResources().getDimensionPixelSize(R.dimen.imageHeaderHeight);
    }

    @Override
    protected View createHeaderView(ViewGroup headerContainer) {
        // The binding is kept because displayData sets the header image and text through it.
        header = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_epg_sub_page_header, headerContainer, false);
        return header.getRoot();
    }

    @Override
    protected View createMainContentView(ViewGroup rootContainer) {
        ActivityEpgSubPageTitleBinding content = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_epg_sub_page_title, rootContainer, false);
        content.list.setLayoutManager(new LinearLayoutManager(this));
        content.list.setAdapter(adapter);
        mobileAdDelegate.configure(new MobileAdDelegate.DefaultCallback(), content.list, 3);
        // The ad view is inflated without being attached, since the delegate receives it as the
        // return value; the click target is handed to the ad data.
        mobileAdDelegate.setNativeAdRenderer((data, container) -> {
            NativeAdEpgDetailBinding adBinding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.native_ad_epg_detail, container, false);
            adBinding.setData(data);
            data.setActionTarget(adBinding.clickTarget);
            return adBinding.getRoot();
        });
        return content.getRoot();
    }

    @Override
    public boolean isDataAvailable() {
        return dataLoaded;
    }

    @Override
    public boolean isDataOutdated() {
        return false;
    }

    @NonNull
    @Override
    public CompletableFuture<?> doLoadData() {
        // A passed broadcast, or the lack of an id, gives an already completed future holding the
        // current value, which may be null; only an id without a broadcast starts a load.
        final CompletableFuture<Broadcast> broadcastFuture = broadcast != null || broadcastId == null
                ? CompletableFuture.completedFuture(broadcast) : broadcastsLoader.getSingleBroadcast(broadcastId);
        return broadcastFuture.thenCompose(loadedBroadcast -> {
            broadcast = loadedBroadcast;
            // The show id comes from the passed show first, then from the broadcast; null means no
            // show lookup and no further broadcasts.
            final String showId = show != null ? show.getId() : broadcast != null ? broadcast.getShowId() : null;
            final CompletableFuture<Show> showFuture = show != null || showId == null
                    ? CompletableFuture.completedFuture(show) : api.methods().getShow(showId).exceptionally(t -> null);
            final DateTime now = DateTime.now();
            // The range runs from now to 14 days later, sent as ISO strings; a failed request
            // gives an empty list.
            final CompletableFuture<List<Broadcast>> othersFuture = showId == null
                    ? CompletableFuture.completedFuture(Collections.emptyList())
                    : api.methods().getNextBroadcasts(showId, now.toString(), now.plusDays(14).toString()).exceptionally(t -> Collections.emptyList());
            // Channels are keyed by id; as with java.util.stream, toMap without a merge function
            // fails on a duplicate id.
            return channelsLoader.getEpgChannels()
                    .thenApply(all -> StreamSupport.stream(all).collect(Collectors.toMap(Channel::getId, Functions.identity())))
                    .thenCombine(showFuture, (channelMap, loadedShow) -> {
                        channels = channelMap;
                        show = loadedShow;
                        // A passed channel is kept; otherwise it is looked up by the broadcast's
                        // channel id and stays null without a broadcast or for an unknown id.
                        if (channel == null && broadcast != null) {
                            channel = channelMap.get(broadcast.getChannelId());
                        }
                        return channelMap;
                    })
                    .thenCombine(othersFuture, (channelMap, others) -> {
                        // Drops the shown broadcast itself and any broadcast on a channel outside
                        // the EPG map: with channels A and B loaded, a broadcast on channel C is
                        // removed.
                        otherBroadcasts = StreamSupport.stream(others)
                                .filter(b -> !b.equals(broadcast) && channelMap.containsKey(b.getChannelId()))
                                .collect(Collectors.toList());
                        // Reached only after both combinations ran; a failed broadcast or channel
                        // load leaves it false and fails the returned future.
                        dataLoaded = true;
                        return null;
                    });
        });
    }

    @NonNull
    @Override
    public CompletableFuture<?> doUpdateData() {
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public void clearUi() {
        adapter.clearItems();
    }

    @Override
    public void setUpdating(boolean updating) {
    }

    @Override
    public void displayData() {
        // The title prefers the broadcast's full title, then the show title.
        setTitle(broadcast != null ? broadcast.getFullTitle() : show != null ? show.getTitle() : null);
        // The broadcast's best show image is used when there is one, otherwise the show image.
        header.setHeaderImage(broadcast != null && broadcast.getBestAvailableShowImage() != null ? broadcast.getBestAvailableShowImage() : show != null ? show.getImage() : null);
        header.setHeaderText(show != null ? show.getTitleOriginal() : null);

        // Clearing first lets displayData run again without duplicating sections.
        adapter.clearItems();
        this.<EpgDetailItemTitleBinding>addItem(R.layout.epg_detail_item_title, binding -> {
            binding.setBroadcast(broadcast);
            binding.setShow(show);
            binding.setChannel(channel);
        });
        // The progress section exists only if the broadcast is running at the moment of display;
        // it is not added later on its own.
        if (broadcast != null && broadcast.runsDuringTime(DateTime.now())) {
            this.<EpgDetailItemProgressBinding>addItem(R.layout.epg_detail_item_progress, binding -> binding.setBroadcast(broadcast));
        }
        if (broadcast != null) {
            this.<EpgDetailItemActionButtonsBinding>addItem(R.layout.epg_detail_item_action_buttons, this::bindActionButtons);
        }
        if (show != null) {
            this.<EpgDetailItemMetaInfoBinding>addItem(R.layout.epg_detail_item_meta_info, binding -> {
                binding.setGenre(show.getCategory());
                // Country and year are joined with a space when both are set, so "DE" and "2019"
                // give "DE 2019"; otherwise whichever one is non-empty is shown.
                binding.setLocation(TextUtils.isEmpty(show.getYear()) ? show.getCountry() : TextUtils.isEmpty(show.getCountry()) ? show.getYear() : show.getCountry() + " " + show.getYear());
                // Whole minutes between start and end, so 20:15 to 21:45 gives 90; without a
                // broadcast it is 0.
                binding.setDurationMinutes(broadcast != null ? Minutes.minutesBetween(broadcast.getStarttime(), broadcast.getEndtime()).getMinutes() : 0);
                binding.setRating(show.getAvgRating());
                binding.setShowRating(show.getTotalRatings() > 0);
            });
            if (!TextUtils.isEmpty(show.getDescription())) {
                this.<EpgDetailItemDescriptionBinding>addItem(R.layout.epg_detail_item_description, binding -> binding.setDescription(show.getDescription()));
            }
            // Added when at least one URL exists; addLink then skips the empty ones.
            if (!TextUtils.isEmpty(show.getHomepage()) || !TextUtils.isEmpty(show.getImdbUrl()) || !TextUtils.isEmpty(show.getWikipediaUrl())) {
                this.<EpgDetailItemLinksBinding>addItem(R.layout.epg_detail_item_links, binding -> {
                    // The binder runs at each bind of a possibly reused holder, so old link views
                    // are removed before new ones are added.
                    binding.links.removeAllViews();
                    addLink(binding.links, R.drawable.icon_world, R.string.epg_detail_link_homepage, show.getHomepage());
                    addLink(binding.links, R.drawable.icon_imdb, R.string.epg_detail_link_imdb, show.getImdbUrl());
                    addLink(binding.links, R.drawable.icon_wikipedia, R.string.epg_detail_link_wikipedia, show.getWikipediaUrl());
                });
            }
        }
        if (!otherBroadcasts.isEmpty()) {
            this.<EpgDetailItemBroadcastsScrollerBinding>addItem(R.layout.epg_detail_item_broadcasts_scroller, binding -> {
                binding.broadcasts.removeAllViews();
                for (Broadcast other : otherBroadcasts) {
                    // Each card is attached to the scroller as it is inflated and bound at once
                    // with executePendingBindings.
                    BroadcastImageCardBinding card = DataBindingUtil.inflate(getLayoutInflater(), R.layout.broadcast_image_card, binding.broadcasts, true);
                    card.setBroadcast(other);
                    card.setChannel(channels.get(other.getChannelId()));
                    // Opens another detail for that broadcast, with its channel from the map and
                    // the current show.
                    card.setClickHandler(v -> EpgDetailActivity_.intent(this).broadcast(other).channel(channels.get(other.getChannelId())).show(show).start());
                    card.executePendingBindings();
                }
            });
        }
        if (channel != null) {
            this.<EpgDetailItemChannelLinkBinding>addItem(R.layout.epg_detail_item_channel_link, binding -> {
                binding.setChannel(channel);
                // The channel schedule opens at the broadcast's start, or at the current time for
                // a show without a broadcast.
                binding.setClickHandler(v -> EpgChannelDetailActivity_.intent(this)
                        .channel(channel)
                        .epgTimeMillis(broadcast != null ? broadcast.getStarttime().getMillis() : DateTime.now().getMillis())
                        .start());
            });
        }
        // Placements are loaded after all sections are in the adapter.
        mobileAdDelegate.loadAdPlacements();
    }

    private void bindActionButtons(EpgDetailItemActionButtonsBinding binding) {
        // The reminder is built from the current broadcast, show and channel; after each toggle
        // the checked state is read back from the manager rather than flipped locally.
        final BroadcastReminder reminder = new BroadcastReminder(broadcast, show, channel);
        binding.setChecked(reminderManager.isReminderSet(reminder));
        binding.setClickHandler(v -> {
            reminderManager.toggleReminder(reminder);
            binding.setChecked(reminderManager.isReminderSet(reminder));
        });
        // Live TV needs a channel, live TV enabled in LiveStreamUtils and a live channel; the
        // channel check comes first, so channel is not dereferenced when it is null.
        binding.setLiveTvEnabled(channel != null && liveStreamUtils.isLiveTvEnabled() && channel.isLiveTv());
        // the player is opened only through LiveStreamUtils, which checks the channel permission
        binding.setOnLiveTvClickListener(v -> liveStreamUtils.requestPlayerIntent(this, channel).thenAcceptAsync(this::startActivity, Futures::uiExecutor));
    }

    private void addLink(ViewGroup links, int icon, int text, String url) {
        if (!TextUtils.isEmpty(url)) {
            // The link view is attached to the container as it is inflated and bound at once; an
            // empty or null URL adds nothing.
            EpgDetailShowLinkBinding link = DataBindingUtil.inflate(getLayoutInflater(), R.layout.epg_detail_show_link, links, true);
            link.setIconResource(icon);
            link.setText(getString(text));
            link.setClickHandler(v -> navigationDelegate.openUrl(this, url));
            link.executePendingBindings();
        }
    }

    /**
     * Wraps a layout and its binder in a DetailItem added to the end of the list, so the section
     * order is the order of these calls.
     */
    private <B extends ViewDataBinding> void addItem(@LayoutRes int layoutId, Consumer<B> binder) {
        adapter.addItem(new DetailItem<>(layoutId, binder));
    }

    /**
     * A detail section; its layout id is its view type.
     */
    private static class DetailItem<B extends ViewDataBinding> implements RecyclerViewItem<BindingViewHolderFactory<B, DetailItem>> {
        /**
         * The layout id doubles as the view type, so items with the same layout share view
         * holders; the binder's binding type B must match that layout's binding class.
         */
        private final int layoutId;
        private final Consumer<B> binder;

        DetailItem(int layoutId, Consumer<B> binder) {
            this.layoutId = layoutId;
            this.binder = binder;
        }

        @Override
        public int getViewType() {
            return layoutId;
        }

        @Override
        public BindingViewHolderFactory<B, DetailItem> getViewHolderFactory() {
            return new BindingViewHolderFactory<>(layoutId, DetailItem.class, (binding, item) -> {
                item.binder.accept(binding);
                // Pending bindings run at once, so the reused holder shows the new values before
                // it is drawn.
                binding.executePendingBindings();
            });
        }
    }
}
