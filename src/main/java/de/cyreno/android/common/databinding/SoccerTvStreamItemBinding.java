/*
 * Declares the bindable state of one stream row: a channel, a broadcast and a BiConsumer that
 * takes both. The three setters are abstract, so storing the values and scheduling a rebind is
 * left to a subclass. The listener type comes from the java8.util.function package rather than
 * java.util.function.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.api.models.Channel;

import java8.util.function.BiConsumer;

/**
 * One TV stream of a game: channel and broadcast, reported to the click listener.
 */
public abstract class SoccerTvStreamItemBinding extends ViewDataBinding {

    @Bindable
    protected Broadcast mBroadcast;
    @Bindable
    protected BiConsumer<Channel, Broadcast> mOnClickListener;
    @Bindable
    protected Channel mChannel;

    protected SoccerTvStreamItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setBroadcast(@Nullable Broadcast broadcast);

    public abstract void setOnClickListener(@Nullable BiConsumer<Channel, Broadcast> onClickListener);

    public abstract void setChannel(@Nullable Channel channel);
}
