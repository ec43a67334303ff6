/*
 * Holds the channel whose image the schedule header shows; a concrete binding stores it through
 * setChannel and marks it for rebinding.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class EpgChannelDetailHeaderBinding extends ViewDataBinding {
    /**
     * May stay null; the concrete binding then binds a null image.
     */
    @Bindable
    protected de.cyreno.android.api.models.Channel mChannel;

    protected EpgChannelDetailHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setChannel(@Nullable de.cyreno.android.api.models.Channel Channel);
}
