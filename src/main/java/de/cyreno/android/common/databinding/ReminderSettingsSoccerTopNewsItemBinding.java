/*
 * Declares the binding for the top-news subscription row, which carries no bindable data and only
 * exposes its remove button.
 */
package de.cyreno.android.common.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Row of the top-news push subscription with a remove button.
 */
public abstract class ReminderSettingsSoccerTopNewsItemBinding extends ViewDataBinding {

    /**
     * Final, so the reference handed over at construction stays the same for the row's lifetime.
     */
    @NonNull
    public final ImageButton btnRemove;

    protected ReminderSettingsSoccerTopNewsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageButton btnRemove) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRemove = btnRemove;
    }
}
