/*
 * Declares the broadcast and channel variables of a plain search-result row; the concrete subclass
 * stores each value and redraws the row when either changes.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of one row of the search results (item_search_result_broadcast).
 */
public abstract class ItemSearchResultBroadcastBinding extends ViewDataBinding {
    /**
     * Null is allowed; the subclass then binds a null title and start time.
     */
    @Bindable
    protected de.cyreno.android.api.models.Broadcast mBroadcast;
    /**
     * Source of the channel logo shown in the row.
     */
    @Bindable
    protected de.cyreno.android.api.models.Channel mChannel;

    protected ItemSearchResultBroadcastBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setBroadcast(@Nullable de.cyreno.android.api.models.Broadcast broadcast);

    public abstract void setChannel(@Nullable de.cyreno.android.api.models.Channel channel);
}
