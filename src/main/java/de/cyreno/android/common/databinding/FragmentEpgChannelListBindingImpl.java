/*
 * Binds the channel list screen to a plain DateTime. setEpgTime stores the time and sets bit 0x1,
 * invalidateAll sets bit 0x2, and whenever either bit is set, executeBindings hands the time to
 * the static EpgTimePickerView.setEpgTime for the time picker. Because the time is a plain value,
 * nothing is observed and onFieldChange always returns false; the list, scrim and bottom sheet are
 * looked up but never bound.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;

public class FragmentEpgChannelListBindingImpl extends FragmentEpgChannelListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These three views have ids but no binding expression, so they are mapped by id to slots
        // 2 to 4; slot 1, the time picker, is found by its layout tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.list, 2);
        sViewsWithIds.put(R.id.contentScrim, 3);
        sViewsWithIds.put(R.id.bottomSheet, 4);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentEpgChannelListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentEpgChannelListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in the superclass constructor's parameter order, which is why the
        // slots appear here as 4, 3, 2, 1.
        super(bindingComponent, root, 0
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.view.View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (de.cyreno.android.common.epg.ui.views.EpgTimePickerView) bindings[1]);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.timePickerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
        if (BR.epgTime == variableId) {
            // A value that is not a DateTime fails the cast with a ClassCastException; null is
            // accepted and passed on.
            setEpgTime((org.joda.time.DateTime) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEpgTime(@Nullable org.joda.time.DateTime EpgTime) {
        this.mEpgTime = EpgTime;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.epgTime);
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
        org.joda.time.DateTime epgTime = mEpgTime;
        // After invalidateAll the flags are 0x2, and 0x2 & 0x3 is nonzero, so the picker receives
        // the time even if setEpgTime was never called, in which case the time is null.
        if ((dirtyFlags & 0x3L) != 0) {
            de.cyreno.android.common.epg.ui.views.EpgTimePickerView.setEpgTime(this.timePickerView, epgTime);
        }
    }
}
