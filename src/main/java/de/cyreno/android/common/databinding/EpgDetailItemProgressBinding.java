/*
 * Abstract binding for the progress detail item that holds one bindable Broadcast; setBroadcast
 * must be overridden to store it, flag it dirty and request a rebind.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class EpgDetailItemProgressBinding extends ViewDataBinding {
    @Bindable
    protected de.cyreno.android.api.models.Broadcast mBroadcast;

    protected EpgDetailItemProgressBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setBroadcast(@Nullable de.cyreno.android.api.models.Broadcast Broadcast);
}
