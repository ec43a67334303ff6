/*
 * Declares the binding for the reminder settings screen: public references to the hint arrow,
 * empty text and list views, plus two observable variables, a reminder count and a hint-arrow
 * flag, whose abstract setters a subclass implements to update those views.
 */
package de.cyreno.android.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.cyreno.oss.hintarrowview.HintArrowView;

public abstract class ActivityReminderSettingsBinding extends ViewDataBinding {

    @NonNull
    public final HintArrowView arrowView;

    @NonNull
    public final TextView empty;

    @NonNull
    public final RecyclerView list;

    @Bindable
    protected ObservableInt mReminderCount;

    @Bindable
    protected ObservableBoolean mShowHintArrow;

    protected ActivityReminderSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        HintArrowView arrowView, TextView empty, Guideline guideline, RecyclerView list) {
        // _localFieldCount is the number of observables the subclass may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowView = arrowView;
        this.empty = empty;
        this.list = list;
    }

    public abstract void setReminderCount(@Nullable ObservableInt reminderCount);

    public abstract void setShowHintArrow(@Nullable ObservableBoolean showHintArrow);

}
