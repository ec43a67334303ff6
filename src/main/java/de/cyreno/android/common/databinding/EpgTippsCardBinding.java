/*
 * Declares the data of a tip card: a broadcast, its channel and a listener for item clicks. Each
 * is held in a bindable field and set through an abstract setter that a subclass implements.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class EpgTippsCardBinding extends ViewDataBinding {
    @Bindable
    protected de.cyreno.android.api.models.Broadcast mBroadcast;

    @Bindable
    protected de.cyreno.android.api.models.Channel mChannel;

    /**
     * The subclass reads this field when the card is clicked, not when the card is bound.
     */
    @Bindable
    protected de.cyreno.android.common.epg.ui.highlights.OnItemClickListener mClickListener;

    protected EpgTippsCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setBroadcast(@Nullable de.cyreno.android.api.models.Broadcast Broadcast);

    public abstract void setChannel(@Nullable de.cyreno.android.api.models.Channel Channel);

    public abstract void setClickListener(@Nullable de.cyreno.android.common.epg.ui.highlights.OnItemClickListener ClickListener);
}
