/*
 * Declares the broadcast, channel and current-time variables of a live search-result row; the
 * concrete subclass turns them into a logo, a title, a time span and a progress bar value.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of one row of the search results (item_search_result_broadcast_live).
 */
public abstract class ItemSearchResultBroadcastLiveBinding extends ViewDataBinding {
    @Bindable
    protected de.cyreno.android.api.models.Broadcast mBroadcast;
    @Bindable
    protected de.cyreno.android.api.models.Channel mChannel;
    /**
     * Reference instant for the progress bar; the row's progress only moves when this is set
     * again.
     */
    @Bindable
    protected org.joda.time.DateTime mNow;

    protected ItemSearchResultBroadcastLiveBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setBroadcast(@Nullable de.cyreno.android.api.models.Broadcast broadcast);

    public abstract void setChannel(@Nullable de.cyreno.android.api.models.Channel channel);

    /**
     * Null is accepted; the subclass then shows zero progress.
     */
    public abstract void setNow(@Nullable org.joda.time.DateTime now);
}
