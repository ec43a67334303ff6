/*
 * Writes a date with its weekday into the single text view that is the layout's root. setDate
 * stores the value, raises bit 0x1 and requests a rebind, and executeBindings later formats the
 * date and passes the text on. Construction ends with a full rebind, so the view is first bound
 * from a null date unless one has been set before that pass.
 */
package de.cyreno.android.common.databinding;

import android.text.format.DateUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.common.BR;
import de.cyreno.android.common.ui.binding.CustomBindingAdapter;

import org.joda.time.DateTime;

/**
 * Slots: 0 root text (date, with weekday).
 */
public class SoccerDateTitleBindingImpl extends SoccerDateTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final TextView mboundView0;

    /* flag mapping: 0x1 date, 0x2 full rebind */
    private long mDirtyFlags = -1L;

    public SoccerDateTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot only, because the root itself is the bound TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SoccerDateTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.date == variableId) {
            setDate((DateTime) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setDate(@Nullable DateTime Date) {
        this.mDate = Date;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.date);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and zeroed in one locked step, so a setDate arriving during this pass
        // leaves its bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null date passes null on instead of being formatted. Otherwise only the instant from
        // getMillis reaches DateUtils, which formats it in the device's default time zone and
        // locale, so the DateTime's own zone plays no part.
        if ((dirtyFlags & 0x3L) != 0) {
            CustomBindingAdapter.setText(mboundView0, mDate == null ? null : DateUtils.formatDateTime(mboundView0.getContext(),
                    mDate.getMillis(), DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE));
        }
    }
}
