/*
 * Exposes the channel schedule's two RecyclerViews, the day strip and the broadcast list, as
 * public final fields set once by the subclass constructor. The layout declares no bindable
 * values.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The channel schedule: a day strip above the day's broadcasts.
 */
public abstract class EpgChannelDetailBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView dayList;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;

    protected EpgChannelDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView dayList, androidx.recyclerview.widget.RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dayList = dayList;
        this.list = list;
    }
}
