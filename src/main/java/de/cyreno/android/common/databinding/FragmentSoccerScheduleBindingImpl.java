/*
 * Binds the soccer schedule fragment view, a coordinator layout holding a list and a loading UI
 * view, looking the views up once at construction. Pending work is a bit-mask of dirty flags.
 * Construction and invalidateAll set the full-rebind bit, and a whole-object change to the
 * observed loadingSoft boolean sets bit 0. hasPendingBindings reports whether any bit is set, and
 * executeBindings only clears the mask.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;

import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;

public class FragmentSoccerScheduleBindingImpl extends FragmentSoccerScheduleBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The ids map to slots 1 and 2 of the bindings array. Slot 0 is the coordinator layout,
        // which gives the size of 3 used in the constructor.
        sViewsWithIds.put(R.id.list, 1);
        sViewsWithIds.put(R.id.loadingUi, 2);
    }

    public FragmentSoccerScheduleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentSoccerScheduleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0, which onFieldChange maps to
        // loadingSoft.
        super(bindingComponent, root, 1
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (de.cyreno.android.common.ui.data.LoadingUI) bindings[2]
            );
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // Called last, after the root tag is set, so the first rebind runs on a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with flag 1 (0x2), the full-rebind bit from
                // the mapping below.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero mask, for example 0x1 after a loadingSoft change, counts as pending
            // until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.loadingSoft == variableId) {
            setLoadingSoft((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLoadingSoft(@Nullable androidx.databinding.ObservableBoolean LoadingSoft) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingSoft((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingSoft(ObservableBoolean LoadingSoft, int fieldId) {
        // Only BR._all raises flag 0 and returns true; any other field id returns false without
        // changing the mask.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loadingSoft
        flag 1 (0x2L): null
    flag mapping end*/
}
