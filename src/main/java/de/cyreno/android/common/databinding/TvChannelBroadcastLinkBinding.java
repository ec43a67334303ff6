package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.api.models.Channel;

/**
 * A channel logo with the broadcast on it (title and time), or only the channel name without a
 * broadcast.
 */
public abstract class TvChannelBroadcastLinkBinding extends ViewDataBinding {
    /**
     * Both may be null; without a broadcast the row falls back to the channel name.
     */
    @Bindable
    protected Channel mChannel;
    /**
     * Plain fields, not observables: changes inside the objects only show after calling the setter
     * again.
     */
    @Bindable
    protected Broadcast mBroadcast;

    protected TvChannelBroadcastLinkBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setChannel(@Nullable Channel channel);

    public abstract void setBroadcast(@Nullable Broadcast broadcast);
}
