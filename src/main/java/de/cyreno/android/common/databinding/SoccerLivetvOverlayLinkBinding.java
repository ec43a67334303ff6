/*
 * Declares the bindable state of a live TV overlay link: the broadcast, the channel, and a click
 * callback receiving a Context and the channel. The constructor keeps the channel name text, live
 * badge and play icon as public final fields, so callers can reach those views directly.
 * Subclasses implement the three setters.
 */
package de.cyreno.android.common.databinding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.api.models.Channel;

import java8.util.function.BiConsumer;

public abstract class SoccerLivetvOverlayLinkBinding extends ViewDataBinding {

    protected SoccerLivetvOverlayLinkBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView channelName
        , TextView cta
        , de.cyreno.android.common.livetv.ui.views.LiveStreamBadge liveStreamBadge
        , de.cyreno.android.common.livetv.ui.views.LiveStreamPlayIcon playIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.channelName = channelName;
        this.liveStreamBadge = liveStreamBadge;
        this.playIcon = playIcon;
    }
    // variables
    @Bindable
    protected Broadcast mBroadcast;
    /**
     * The callback receives a Context rather than a View, so the implementation must pass along
     * the context of the clicked view.
     */
    @Bindable
    protected BiConsumer<Context, Channel> mOnClickListener;
    @Bindable
    protected Channel mChannel;
    @NonNull
    public final TextView channelName;
    @NonNull
    public final de.cyreno.android.common.livetv.ui.views.LiveStreamBadge liveStreamBadge;
    @NonNull
    public final de.cyreno.android.common.livetv.ui.views.LiveStreamPlayIcon playIcon;

    public abstract void setBroadcast(@Nullable Broadcast Broadcast);
    public abstract void setOnClickListener(@Nullable BiConsumer<Context, Channel> OnClickListener);
    public abstract void setChannel(@Nullable Channel Channel);
}
