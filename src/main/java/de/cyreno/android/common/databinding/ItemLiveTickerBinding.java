/*
 * Base binding for a live ticker item. It keeps the current SoccerTickerAdapter.LiveTickerItem in
 * a bindable protected field, which subclasses fill through setTickerItem.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.common.soccer.detail.SoccerTickerAdapter;

/**
 * One ticker message with its minute of play and event icon.
 */
public abstract class ItemLiveTickerBinding extends ViewDataBinding {
    @Bindable
    protected SoccerTickerAdapter.LiveTickerItem mTickerItem;

    protected ItemLiveTickerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setTickerItem(@Nullable SoccerTickerAdapter.LiveTickerItem tickerItem);
}
