/*
 * Declares the day that a schedule's date title shows, as a nullable DateTime, together with the
 * abstract setter a concrete binding implements to receive it.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import org.joda.time.DateTime;

/**
 * The day above that day's games in a schedule.
 */
public abstract class SoccerDateTitleBinding extends ViewDataBinding {

    @Bindable
    protected DateTime mDate;

    protected SoccerDateTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setDate(@Nullable DateTime date);
}
