/*
 * Declares a guide page's two bindable values: the broadcast the page shows and the channel it
 * belongs to. A concrete binding stores each one through its abstract setter and renders both into
 * the page views.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * A page of the guide pager: one broadcast (or an empty page) of a channel.
 */
public abstract class EpgBroadcastItemBinding extends ViewDataBinding {
    /**
     * May be null; the concrete binding then passes null for the title, times and progress.
     */
    @Bindable
    protected de.cyreno.android.api.models.Broadcast mBroadcast;

    /**
     * May be null; the channel image argument for the page image then becomes null.
     */
    @Bindable
    protected de.cyreno.android.api.models.Channel mChannel;

    protected EpgBroadcastItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setBroadcast(@Nullable de.cyreno.android.api.models.Broadcast Broadcast);

    public abstract void setChannel(@Nullable de.cyreno.android.api.models.Channel Channel);
}
