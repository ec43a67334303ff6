/*
 * Declares the inputs of a reminder row: the Broadcast, its Channel, an EpgUtils for the day text
 * and a click listener. Each is kept in a protected bindable field and set through an abstract
 * setter that the subclass implements. The remove button is found by id and passed to the
 * constructor.
 */
package de.cyreno.android.common.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.api.models.Channel;
import de.cyreno.android.common.epg.ui.EpgUtils;

/**
 * Row of a broadcast reminder in the reminder overview: channel logo, title, day and time, and a
 * remove button.
 */
public abstract class ReminderSettingsBroadcastItemBinding extends ViewDataBinding {

    /**
     * Public, so callers can reach the button directly; the subclass binds no value to it, and
     * clickHandler goes to the row root instead.
     */
    @NonNull
    public final ImageButton btnRemove;

    @Bindable
    protected Broadcast mBroadcast;

    @Bindable
    protected Channel mChannel;

    @Bindable
    protected EpgUtils mUtils;

    @Bindable
    protected View.OnClickListener mClickHandler;

    protected ReminderSettingsBroadcastItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageButton btnRemove) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRemove = btnRemove;
    }

    public abstract void setBroadcast(@Nullable Broadcast broadcast);

    public abstract void setChannel(@Nullable Channel channel);

    public abstract void setUtils(@Nullable EpgUtils utils);

    public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);
}
