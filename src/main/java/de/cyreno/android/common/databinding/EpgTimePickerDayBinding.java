/*
 * Declares what a single day cell needs: its date, whether it is selected and a click handler. The
 * three setters are abstract, so a subclass stores each value and schedules a rebind.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * A day of the time picker.
 */
public abstract class EpgTimePickerDayBinding extends ViewDataBinding {
    @Bindable
    protected org.joda.time.DateTime mDate;

    @Bindable
    protected boolean mSelected;

    @Bindable
    protected android.view.View.OnClickListener mClickHandler;

    protected EpgTimePickerDayBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setDate(@Nullable org.joda.time.DateTime Date);

    public abstract void setSelected(boolean Selected);

    public abstract void setClickHandler(@Nullable android.view.View.OnClickListener ClickHandler);
}
