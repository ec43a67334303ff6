/*
 * Declares the bindable values of the reminder and live TV button row: two flags and two click
 * listeners. The subclass stores each value and writes it into the buttons on its next rebind.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Reminder and live TV buttons of the broadcast detail.
 */
public abstract class EpgDetailItemActionButtonsBinding extends ViewDataBinding {
    /**
     * Drives the reminder button's label and its activated state in the implementation.
     */
    @Bindable
    protected boolean mChecked;

    /**
     * Feeds the live TV button's visibility and stays false until it is set.
     */
    @Bindable
    protected boolean mLiveTvEnabled;

    @Bindable
    protected android.view.View.OnClickListener mClickHandler;

    @Bindable
    protected android.view.View.OnClickListener mOnLiveTvClickListener;

    protected EpgDetailItemActionButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setChecked(boolean Checked);

    public abstract void setLiveTvEnabled(boolean LiveTvEnabled);

    public abstract void setClickHandler(@Nullable android.view.View.OnClickListener ClickHandler);

    public abstract void setOnLiveTvClickListener(@Nullable android.view.View.OnClickListener OnLiveTvClickListener);
}
