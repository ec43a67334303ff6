/*
 * Abstract binding for the title detail item holding three bindable values, a Broadcast, a Show
 * and a Channel, each with an abstract setter that the implementing class overrides to store the
 * value, flag it dirty and request a rebind.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class EpgDetailItemTitleBinding extends ViewDataBinding {
    @Bindable
    protected de.cyreno.android.api.models.Broadcast mBroadcast;

    @Bindable
    protected de.cyreno.android.api.models.Show mShow;

    @Bindable
    protected de.cyreno.android.api.models.Channel mChannel;

    protected EpgDetailItemTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setBroadcast(@Nullable de.cyreno.android.api.models.Broadcast Broadcast);

    public abstract void setShow(@Nullable de.cyreno.android.api.models.Show Show);

    public abstract void setChannel(@Nullable de.cyreno.android.api.models.Channel Channel);
}
