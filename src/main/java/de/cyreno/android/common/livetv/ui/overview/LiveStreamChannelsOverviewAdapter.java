/*
 * Feeds the live TV channel overview list: one card per channel, with mobile ad slots and a
 * subscription ad card mixed into the same list. setData rebuilds the list from the channels,
 * giving each card a LiveData of its broadcast and the lifecycle owner that binds it. The ad
 * manager side then adds or removes ad items through requestAdSlots, removeAdSlots, createIapAd
 * and removeIapAd. Click listeners and the shortcut flag live on the adapter and are read each
 * time a card is bound. The attached RecyclerView is kept only to ask its layout for a span count.
 */
package de.cyreno.android.common.livetv.ui.overview;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.api.models.Channel;
import de.cyreno.android.common.R;
import de.cyreno.android.common.ads.mobile.ui.AdsAdapter;
import de.cyreno.android.common.ads.mobile.ui.AdsAdapterItemViewHolder;
import de.cyreno.android.common.databinding.LivestreamChannelCardBinding;
import de.cyreno.android.common.databinding.LivestreamChannelsSubscriptionAdCardBinding;
import de.cyreno.android.common.iap.ui.ads.IapAdManager;
import de.cyreno.android.common.iap.ui.info.IAPInfoSheetActivity_;
import de.cyreno.android.common.livetv.data.LiveTvChannels;
import de.cyreno.android.common.ui.recycler_view.BindingViewHolderFactory;
import de.cyreno.android.common.ui.recycler_view.HeterogeneousArrayRecyclerViewAdapter;
import de.cyreno.android.common.ui.recycler_view.RecyclerViewItem;
import de.cyreno.android.common.ui.recycler_view.ViewHolderFactory;

import java.util.Collection;

import java8.util.Optional;
import java8.util.function.BiConsumer;
import java8.util.function.Consumer;
import java8.util.function.Function;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@SuppressWarnings("WeakerAccess")
@EBean
class LiveStreamChannelsOverviewAdapter extends HeterogeneousArrayRecyclerViewAdapter<RecyclerViewItem>
  implements AdsAdapter, IapAdManager.Callback {
    
    @RootContext
    Context context;
    
    @Nullable
    private Consumer<Channel> onChannelClickListener;
    @Nullable
    private Consumer<Channel> onShortcutClickListener;
    @Nullable
    private BiConsumer<Channel, Broadcast> onBroadcastClickListener;
    
    private boolean isShortcutSupported = false;
    /**
     * Counts removeAdSlots calls; each ad view holder gets a supplier reading this field, so it
     * sees the current count rather than the count at its creation.
     */
    private int adsRemovalCounter = 0;
    @Nullable
    private AdsAdapter.Callback adsCallback;
    private RecyclerView recyclerView;
    
    @AfterInject
    protected void setup() {
        // Checked once after injection; every channel card binds this same value.
        this.isShortcutSupported = ShortcutManagerCompat.isRequestPinShortcutSupported(this.context);
    }
    
    public void setData(@NonNull Collection<LiveTvChannels.LiveTvChannel> channels,
                        @NonNull Function<Channel, LiveData<Broadcast>> broadcastGetter,
                        @NonNull LifecycleOwner lifecycleOwner) {
        // Clearing drops ad and subscription items too, and none are re-added here.
        this.clearItems();
        for(LiveTvChannels.LiveTvChannel channel : channels) {
            this.addItem(new ChannelItem(channel.getChannel(), broadcastGetter.apply(channel.getChannel()), lifecycleOwner));
        }
    }
    
    public void setOnChannelClickListener(@Nullable Consumer<Channel> onChannelClickListener) {
        this.onChannelClickListener = onChannelClickListener;
    }
    
    public void setOnShortcutClickListener(@Nullable Consumer<Channel> onShortcutClickListener) {
        this.onShortcutClickListener = onShortcutClickListener;
    }
    
    public void setOnBroadcastClickListener(@Nullable BiConsumer<Channel, Broadcast> onBroadcastClickListener) {
        this.onBroadcastClickListener = onBroadcastClickListener;
    }
    
    @Override
    public void requestAdSlots(int interval) {
        // Any existing ad item means slots were already placed, so a second request adds none.
        if(this.getItemStream().filter(recyclerViewItem -> recyclerViewItem instanceof AdItem).count() > 0) {
            return;
        }
        
        final int itemCount = this.getItemCount();
        if(itemCount == 0) {
            return;
        }
    
        final int modItemCount = Math.min(itemCount, 2);
        // Worked example with span count 1, 10 items and interval 5: modItemCount is 2, the first
        // slot is 2 + (1 - 0) = 3, the interval becomes 5 + (1 - 0) = 6, and ads go in at 3 and 9;
        // the next position, 15, exceeds the 12 items now present, so the loop stops.
        int initialPosition = modItemCount + (this.getSpanCount() - modItemCount % this.getSpanCount());
    
        // The interval is pushed up to the next multiple of the span count, or by a full extra
        // span when it already is one; with span 2, an interval of 4 becomes 6.
        interval += this.getSpanCount() - interval % this.getSpanCount();
        // The bound is read afresh on each pass, so ads already inserted count toward it, and an
        // ad may land at the very end of the list.
        while(initialPosition <= this.getItemCount()) {
            this.addItem(initialPosition, new AdItem());
            initialPosition += interval;
        }
    }
    
    @Override
    public void setAdsCallback(@Nullable AdsAdapter.Callback adsCallback) {
        this.adsCallback = adsCallback;
    }
    
    @Override
    public void removeAdSlots() {
        this.removeItems(AdItem.class);
        this.adsRemovalCounter += 1;
    }
    
    @Override
    public void removeIapAd() {
        this.removeItems(IapAdCardItem.class);
    }
    
    @Override
    public void createIapAd(@NonNull IapAdManager.IapAdData iapAd) {
        this.removeIapAd();
        // Position 1 puts the card after the first channel; on an empty list Math.min gives 0.
        this.addItem(Math.min(1, this.getItemCount()), new LiveStreamChannelsOverviewAdapter.IapAdCardItem(iapAd));
    }
    
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Held only while attached; getSpanCount falls back to 1 when it is null or when the
        // layout manager is not a GridLayoutManager.
        this.recyclerView = recyclerView;
    }
    
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }
    
    private int getSpanCount() {
        return Optional.ofNullable(this.recyclerView)
                       .map(recyclerView -> recyclerView.getLayoutManager() instanceof GridLayoutManager
                                            ? (GridLayoutManager) recyclerView.getLayoutManager()
                                            : null)
                       .map(GridLayoutManager::getSpanCount)
                       .map(spanCount -> 1)
                       .orElse(1);
    }
    
    
    private class ChannelItem implements RecyclerViewItem<BindingViewHolderFactory<LivestreamChannelCardBinding, ChannelItem>> {
        
        private final Channel channel;
        private final LiveData<Broadcast> broadcast;
        private final LifecycleOwner lifecycleOwner;
        
        private ChannelItem(final Channel channel, final LiveData<Broadcast> broadcast, final LifecycleOwner lifecycleOwner) {
            this.channel = channel;
            this.broadcast = broadcast;
            this.lifecycleOwner = lifecycleOwner;
        }
        
        @Override
        public int getViewType() {
            return R.id.view_type_livestream_channel_card;
        }
        
        @NonNull
        @Override
        public BindingViewHolderFactory<LivestreamChannelCardBinding, ChannelItem> getViewHolderFactory() {
            // The binder reads the listeners and the shortcut flag from the adapter at bind time,
            // so a listener set later reaches only cards bound afterwards.
            return new BindingViewHolderFactory<>(R.layout.livestream_channel_card, ChannelItem.class, (binding, channelItem) -> {
                // Setting a lifecycle owner on the binding lets the broadcast LiveData update the
                // card as it changes.
                binding.setLifecycleOwner(channelItem.lifecycleOwner);
                binding.setChannel(channelItem.channel);
                binding.setBroadcast(channelItem.broadcast);
                binding.setIsShortcutSupported(LiveStreamChannelsOverviewAdapter.this.isShortcutSupported);
                binding.setOnChannelClickListener(LiveStreamChannelsOverviewAdapter.this.onChannelClickListener);
                binding.setOnBroadcastClickListener(LiveStreamChannelsOverviewAdapter.this.onBroadcastClickListener);
                binding.setOnShortcutClickListener(LiveStreamChannelsOverviewAdapter.this.onShortcutClickListener);
            });
        }
    }
    
    class AdItem implements RecyclerViewItem {
        
        @Override
        public int getViewType() {
            return R.id.view_type_default_mobile_ad;
        }
        
        @Override
        public ViewHolderFactory getViewHolderFactory() {
            // Each holder gets the ads callback current at its creation, while the removal count
            // is read through the supplier.
            return parent -> new AdsAdapterItemViewHolder(
              parent,
              LiveStreamChannelsOverviewAdapter.this.adsCallback,
              () -> LiveStreamChannelsOverviewAdapter.this.adsRemovalCounter
            );
        }
    }
    
    private class IapAdCardItem implements RecyclerViewItem<BindingViewHolderFactory<LivestreamChannelsSubscriptionAdCardBinding, IapAdCardItem>> {
    
        @NonNull
        private final IapAdManager.IapAdData iapAd;
    
        IapAdCardItem(@NonNull IapAdManager.IapAdData iapAd) {
            this.iapAd = iapAd;
        }
    
        @Override
        public int getViewType() {
            return R.id.view_type_livestream_iap_ad_card;
        }
    
    
        @NonNull
        @Override
        public BindingViewHolderFactory<LivestreamChannelsSubscriptionAdCardBinding, IapAdCardItem> getViewHolderFactory() {
            return new BindingViewHolderFactory<>(R.layout.livestream_channels_subscription_ad_card, IapAdCardItem.class, (binding, item) -> {
                binding.setAd(item.iapAd.getIapAd());
                binding.setChannels(item.iapAd.getChannels());
                // A click opens the subscription info sheet for the plan of the tapped ad info.
                binding.setOnClickListener(iapAdInfo -> {
                    IAPInfoSheetActivity_.intent(binding.getRoot().getContext())
                                         .iapType(iapAdInfo.getPlanId())
                                         .start();
                });
                // In a single-column layout, drop the aspect ratio of the space view in the ad card.
                if(binding.card.getContext().getResources().getInteger(R.integer.cardColumnCount) == 1) {
                    // The cast holds only while the space view sits in a ConstraintLayout;
                    // reassigning the params makes the cleared ratio take effect.
                    ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.space.getLayoutParams();
                    lp.dimensionRatio = null;
                    binding.space.setLayoutParams(lp);
                }
            });
        }
    }
}
