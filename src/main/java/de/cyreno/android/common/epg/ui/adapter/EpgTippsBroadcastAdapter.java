/*
 * Turns tips and an optional top 10 into card items for a heterogeneous list. setTop10 only stores
 * the ranking, its channels and the shared selection, so the list changes on the next setData
 * call. setData rebuilds all items and shows either the top 10 or the tips below a switch item.
 * The switch writes the selection field, and every card opens the detail screen through one shared
 * click listener.
 */
package de.cyreno.android.common.epg.ui.adapter;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.api.models.Channel;
import de.cyreno.android.api.models.Show;
import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;
import de.cyreno.android.common.databinding.EpgHeroCardBinding;
import de.cyreno.android.common.databinding.EpgHighlightsSwitchBinding;
import de.cyreno.android.common.databinding.EpgTippsCardBinding;
import de.cyreno.android.common.databinding.EpgTop10CardBinding;
import de.cyreno.android.common.epg.data.BroadcastTippWrapper;
import de.cyreno.android.common.epg.data.ShowBroadcastContainer;
import de.cyreno.android.common.epg.ui.detail.EpgDetailActivity_;
import de.cyreno.android.common.epg.ui.highlights.HighlightsContentView;
import de.cyreno.android.common.epg.ui.highlights.OnItemClickListener;
import de.cyreno.android.common.livetv.LiveStreamUtils;
import de.cyreno.android.common.ui.recycler_view.BindingViewHolderFactory;
import de.cyreno.android.common.ui.recycler_view.HeterogeneousArrayRecyclerViewAdapter;
import de.cyreno.android.common.ui.recycler_view.RecyclerViewItem;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * Cards of the tips tab: hero tips, tips, and, once a top 10 is known, a switch between the tips
 * and the top 10. Mobile ad items are inserted by the MobileAdDelegate.
 */
public class EpgTippsBroadcastAdapter extends HeterogeneousArrayRecyclerViewAdapter<RecyclerViewItem> {

    /**
     * Package-visible so the subclass with the trailing underscore can assign it in init_; both
     * fields are null until then.
     */
    Context context;
    LiveStreamUtils liveStreamUtils;

    private List<ShowBroadcastContainer> top10 = Collections.emptyList();
    private Map<String, Channel> top10Channels = Collections.emptyMap();
    /**
     * Null until setTop10; a SwitchItem is only added while it is set, since its binder calls set
     * on it.
     */
    @Nullable
    private ObservableField<HighlightsContentView> selection;

    /**
     * The broadcast extra is added only when it is present, so a top 10 entry without a broadcast
     * opens the detail with show and channel only.
     */
    private final OnItemClickListener clickListener = (show, broadcast, channel) -> {
        EpgDetailActivity_.IntentBuilder_ intent = EpgDetailActivity_.intent(context).show(show).channel(channel);
        if (broadcast != null) {
            intent.broadcast(broadcast);
        }
        intent.start();
    };

    public void setTop10(List<ShowBroadcastContainer> top10, Map<String, Channel> channels, ObservableField<HighlightsContentView> selection) {
        this.top10 = top10;
        this.top10Channels = channels;
        this.selection = selection;
    }

    public void setData(List<BroadcastTippWrapper> tipps, Map<String, Channel> channels) {
        clearItems();
        // The switch appears only with a selection and a non-empty top 10; in top 10 mode the tips
        // are ignored and the method returns early.
        if (selection != null && !top10.isEmpty()) {
            addItem(new SwitchItem());
            if (selection.get() == HighlightsContentView.TOP10) {
                for (int i = 0; i < top10.size(); i++) {
                    // Ranks start at 1: the entry at index 0 gets rank 1.
                    addItem(new Top10Item(top10.get(i), i + 1));
                }
                return;
            }
        }
        for (BroadcastTippWrapper tipp : tipps) {
            addItem(new TippItem(tipp));
        }
    }

    /**
     * The position of the tip whose start lies closest to the time (0 without tips).
     */
    public int getClosestBroadcastIndex(DateTime time) {
        // The result is an adapter position that counts the switch item too; with no tip items it
        // stays 0.
        int index = 0;
        long distance = Long.MAX_VALUE;
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i) instanceof TippItem) {
                long d = Math.abs(((TippItem) getItem(i)).tipp.getBroadcast().getStarttime().getMillis() - time.getMillis());
                // The strict comparison keeps the earlier tip on a tie: with tips at 20:00 and
                // 20:20 and a time of 20:10, both are 10 minutes away, so the first one wins.
                if (d < distance) {
                    distance = d;
                    index = i;
                }
            }
        }
        return index;
    }

    private class TippItem implements RecyclerViewItem<BindingViewHolderFactory<?, TippItem>> {
        private final BroadcastTippWrapper tipp;

        TippItem(BroadcastTippWrapper tipp) {
            this.tipp = tipp;
        }

        @Override
        public int getViewType() {
            // Hero tips get their own view type, so their holders are never reused for plain tip
            // cards.
            return tipp.isHero() ? R.id.view_type_epg_hero_card : R.id.view_type_epg_tipps_card;
        }

        @Override
        public BindingViewHolderFactory<?, TippItem> getViewHolderFactory() {
            if (tipp.isHero()) {
                return new BindingViewHolderFactory<EpgHeroCardBinding, TippItem>(R.layout.epg_hero_card, TippItem.class, (binding, item) -> {
                    binding.setVariable(BR.utils, liveStreamUtils);
                    // The current time is read at each bind, so it reflects when the card was last
                    // bound.
                    binding.setVariable(BR.now, DateTime.now());
                    binding.setVariable(BR.broadcast, item.tipp.getBroadcast());
                    binding.setVariable(BR.channel, item.tipp.getChannel());
                    binding.setVariable(BR.clickListener, clickListener);
                });
            }
            return new BindingViewHolderFactory<EpgTippsCardBinding, TippItem>(R.layout.epg_tipps_card, TippItem.class, (binding, item) -> {
                binding.setBroadcast(item.tipp.getBroadcast());
                binding.setChannel(item.tipp.getChannel());
                binding.setClickListener(clickListener);
            });
        }
    }

    private class Top10Item implements RecyclerViewItem<BindingViewHolderFactory<EpgTop10CardBinding, Top10Item>> {
        private final ShowBroadcastContainer entry;
        private final int position;

        Top10Item(ShowBroadcastContainer entry, int position) {
            this.entry = entry;
            this.position = position;
        }

        @Override
        public int getViewType() {
            return R.id.view_type_epg_top10_card;
        }

        @Override
        public BindingViewHolderFactory<EpgTop10CardBinding, Top10Item> getViewHolderFactory() {
            return new BindingViewHolderFactory<>(R.layout.epg_top10_card, Top10Item.class, (binding, item) -> {
                Broadcast broadcast = item.entry.getBroadcast();
                Show show = item.entry.getShow();
                binding.setPosition(item.position);
                binding.setShow(show);
                binding.setBroadcast(broadcast);
                // The channel comes from the map given to setTop10, keyed by the broadcast's
                // channel id; it is null without a broadcast or when the id is missing from the
                // map.
                binding.setChannel(broadcast == null ? null : top10Channels.get(broadcast.getChannelId()));
                binding.setClickListener(clickListener);
            });
        }
    }

    private class SwitchItem implements RecyclerViewItem<BindingViewHolderFactory<EpgHighlightsSwitchBinding, SwitchItem>> {
        @Override
        public int getViewType() {
            return R.id.view_type_epg_highlights_switch;
        }

        @Override
        public BindingViewHolderFactory<EpgHighlightsSwitchBinding, SwitchItem> getViewHolderFactory() {
            return new BindingViewHolderFactory<>(R.layout.epg_highlights_switch, SwitchItem.class, (binding, item) -> {
                // The radios only write the observable selection, and this adapter does not
                // rebuild its items on that change, so another setData call is needed to swap
                // between tips and top 10.
                binding.setVariable(BR.selection, selection);
                binding.radioTips.setOnClickListener(v -> selection.set(HighlightsContentView.TIPS));
                binding.radioTop10.setOnClickListener(v -> selection.set(HighlightsContentView.TOP10));
            });
        }
    }
}
