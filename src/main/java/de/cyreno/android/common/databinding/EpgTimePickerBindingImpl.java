/*
 * Binds the time picker panel to an ObservableField of DateTime. setEpgTime registers the field in
 * observable slot 0 and sets bit 0x1, later changes to that field reach onFieldChange and set the
 * same bit, and invalidateAll sets bit 0x2. Each executeBindings takes and clears the bits under
 * the lock. If either bit was set, it reads the field once and pushes the value to btnChoose and
 * to both time selection views.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;

public class EpgTimePickerBindingImpl extends EpgTimePickerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression are listed here with their slot in the
        // bindings array; slots 1 to 3 hold the bound views, which are found by their layout tags
        // instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.panelRoot, 4);
        sViewsWithIds.put(R.id.quickSelectionContainer, 5);
        sViewsWithIds.put(R.id.btnNow, 6);
        sViewsWithIds.put(R.id.btnPrime, 7);
        sViewsWithIds.put(R.id.btnPrimeLate, 8);
        sViewsWithIds.put(R.id.dayList, 9);
        sViewsWithIds.put(R.id.fab, 10);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    public EpgTimePickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 11 slots, 0 through 10, matching the highest index used in the id table
        // and in the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private EpgTimePickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (de.cyreno.android.common.epg.ui.views.EpgTimeSelectionView) bindings[2]
            , (de.cyreno.android.common.epg.ui.views.EpgTimeSelectionView) bindings[3]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clearing these tags removes the markers used to locate the bound views, leaving each
        // view's tag free for other use.
        this.btnChoose.setTag(null);
        this.timePickerAM.setTag(null);
        this.timePickerPM.setTag(null);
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
            setEpgTime((androidx.databinding.ObservableField<org.joda.time.DateTime>) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEpgTime(@Nullable androidx.databinding.ObservableField<org.joda.time.DateTime> EpgTime) {
        // Moves observable slot 0 from any previously registered field to this one, so changes to
        // the old field no longer mark this binding dirty.
        updateRegistration(0, EpgTime);
        this.mEpgTime = EpgTime;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.epgTime);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only a whole-field change, reported as BR._all, marks the time dirty; any other
                // field id is ignored and returns false.
                if (fieldId == BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<org.joda.time.DateTime> epgTime = mEpgTime;
        // Mask 0x3 covers the time bit and the full rebind bit. For example, after invalidateAll
        // the flags are 0x2, and 0x2 & 0x3 is nonzero, so all three views are refreshed.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null field gives a null time, and that null is still passed on to all three views.
            org.joda.time.DateTime epgTimeGet = epgTime != null ? epgTime.get() : null;
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setTimeFormat(this.btnChoose, epgTimeGet, ", HH:mm", "EE dd.MM.");
            this.timePickerAM.setEpgTime(epgTimeGet);
            this.timePickerPM.setEpgTime(epgTimeGet);
        }
    }
}
