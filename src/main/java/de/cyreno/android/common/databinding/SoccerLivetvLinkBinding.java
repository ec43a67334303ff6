/*
 * Declares the bindable state of a live TV link card. That state is a collection of
 * channel-with-broadcast entries and a two-argument click callback taking a channel and a
 * broadcast. Subclasses supply the setters that store these values and refresh the layout.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.api.models.Channel;
import de.cyreno.android.common.epg.data.ChannelBroadcastContainer;

import java.util.Collection;

import java8.util.function.BiConsumer;

public abstract class SoccerLivetvLinkBinding extends ViewDataBinding {

    protected SoccerLivetvLinkBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView clickableLayout
        , android.widget.TextView programInfo) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Protected so the implementing binding can read these values while binding and when handling
     * clicks.
     */
    @Bindable
    protected Collection<ChannelBroadcastContainer> mEpgData;
    @Bindable
    protected BiConsumer<Channel, Broadcast> mOnClickListener;

    public abstract void setEpgData(@Nullable Collection<ChannelBroadcastContainer> EpgData);
    public abstract void setOnClickListener(@Nullable BiConsumer<Channel, Broadcast> OnClickListener);
}
