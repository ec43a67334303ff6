/*
 * Shows the channels and broadcasts linked to a soccer game in the detail list and reacts to a tap
 * on one. When live TV is enabled and the tapped channel offers it, a player intent is requested
 * and started. Otherwise the channel's EPG detail screen opens at the broadcast's start time, or
 * at the game's start if no broadcast was given. The context, settings and stream helper are held
 * only to serve that click.
 */
package de.cyreno.android.common.soccer.detail;

import android.content.Context;

import androidx.annotation.NonNull;

import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.api.models.Channel;
import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.R;
import de.cyreno.android.common.app.AppSettings;
import de.cyreno.android.common.databinding.SoccerLivetvLinkBinding;
import de.cyreno.android.common.epg.data.ChannelBroadcastContainer;
import de.cyreno.android.common.epg.ui.activities.EpgChannelDetailActivity_;
import de.cyreno.android.common.livetv.LiveStreamUtils;
import de.cyreno.android.common.ui.recycler_view.BindingViewHolderFactory;
import de.cyreno.android.common.ui.recycler_view.SortedItem;
import de.cyreno.android.common.ui.recycler_view.SortedPositionItem;

import java.util.Collection;

class LiveTvLinkItem
        extends SortedPositionItem<LiveTvLinkItem.ViewFactory> {

    /**
     * Used both to request the player intent and to start the resulting activity.
     */
    @NonNull private final Context context;
    @NonNull private final SoccerGame game;
    @NonNull private final Collection<ChannelBroadcastContainer> epgData;
    @NonNull private final LiveStreamUtils liveStreamUtils;
    @NonNull private final AppSettings appSettings;


    LiveTvLinkItem(int position, @NonNull Context context, @NonNull SoccerGame game, @NonNull LiveStreamUtils liveStreamUtils, @NonNull Collection<ChannelBroadcastContainer> epgData, @NonNull AppSettings appSettings) {
        super(position);
        this.context = context;
        this.game = game;
        this.liveStreamUtils = liveStreamUtils;
        this.epgData = epgData;
        this.appSettings = appSettings;
    }


    @Override
    public int getViewType() {
        return R.id.view_type_soccer_livetv_link_item;
    }


    @Override
    public boolean compareContents(@NonNull SortedItem other) {
        // Always false, so this item's contents never compare as the same.
        return false;
    }


    @Override
    public LiveTvLinkItem.ViewFactory getViewHolderFactory() {
        return new LiveTvLinkItem.ViewFactory();
    }

    static class ViewFactory
            extends BindingViewHolderFactory<SoccerLivetvLinkBinding, LiveTvLinkItem> {

        ViewFactory() {
            super(R.layout.soccer_livetv_link, LiveTvLinkItem.class, (binding, item) -> {
                binding.setEpgData(item.epgData);
                // The listener receives a channel and a broadcast that may be null.
                binding.setOnClickListener((Channel channel, Broadcast broadcast) -> {
                    // Both the global live TV switch and the channel's own flag must hold; if
                    // either fails, the tap falls back to the EPG screen.
                    if (item.liveStreamUtils.isLiveTvEnabled() && channel.isLiveTv())
                    {   // live stream available
                        // prefer the full player unless the soccer event plays live TV in the app
                        final boolean preferFullPlayer = !item.appSettings.get().isSoccerEventPlaysLivetv();

                        // play the live stream
                        item.liveStreamUtils.requestPlayerIntent(item.context, channel, preferFullPlayer)
                                            .thenAcceptAsync(item.context::startActivity);
                    }
                    else
                    {   // no live stream -> open EPG detail
                        // determine broadcast epg time
                        final long epgTimeMillis;
                        // Without a broadcast the EPG opens at the game's start time, so the
                        // screen still lands near the match.
                        if (broadcast == null)
                            epgTimeMillis = item.game.getStarttime().getMillis();
                        else
                            epgTimeMillis = broadcast.getStarttime().getMillis();

                        // Starts the EPG detail activity with the tapped channel and the chosen
                        // time in milliseconds.
                        EpgChannelDetailActivity_.intent(item.context)
                                                 .channel(channel)
                                                 .epgTimeMillis(epgTimeMillis)
                                                 .start();
                    }
                });
            });
        }
    }
}
