/*
 * Binds one day cell: the date fills two text views, the selected flag toggles an image view's
 * visibility and the click handler is set on the root. Each setter stores its value, sets its own
 * dirty bit (0x1 date, 0x2 selected, 0x4 handler) and requests a rebind, while invalidateAll sets
 * 0x8. executeBindings clears the bits and updates only the views whose own bit or the full rebind
 * bit is set. None of the values is observable, so onFieldChange always returns false.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.common.BR;

public class EpgTimePickerDayBindingImpl extends EpgTimePickerDayBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    private long mDirtyFlags = -1L;

    public EpgTimePickerDayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, 0 to 3; with no id table, every view is found by its layout tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private EpgTimePickerDayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.date == variableId) {
            setDate((org.joda.time.DateTime) variable);
        }
        else if (BR.selected == variableId) {
            // safeUnbox turns a null Boolean into false, so passing null here deselects the day
            // instead of throwing.
            setSelected(safeUnbox((java.lang.Boolean) variable));
        }
        else if (BR.clickHandler == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDate(@Nullable org.joda.time.DateTime Date) {
        this.mDate = Date;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.date);
        super.requestRebind();
    }
    @Override
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable android.view.View.OnClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        org.joda.time.DateTime date = mDate;
        boolean selected = mSelected;
        android.view.View.OnClickListener clickHandler = mClickHandler;
        // Mask 0xc is the handler bit plus the full rebind bit, so a new handler, null included,
        // is attached only on those passes.
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView0.setOnClickListener(clickHandler);
        }
        // Mask 0x9 is the date bit plus the full rebind bit; the same date is formatted twice,
        // once per text view, with patterns EE and dd.MM.
        if ((dirtyFlags & 0x9L) != 0) {
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setTimeFormat(this.mboundView1, date, "EE");
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setTimeFormat(this.mboundView2, date, "dd.MM.");
        }
        // Mask 0xa is the selected bit plus the full rebind bit. For example, setSelected(true) on
        // its own leaves the flags at 0x2, so only this branch runs and the other views are left
        // untouched.
        if ((dirtyFlags & 0xaL) != 0) {
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setVisibility(this.mboundView3, selected);
        }
    }
}
