/*
 * Binds a fragment view made of a coordinator layout that holds a list and a loading UI view,
 * resolving the three views once at construction. Pending work is tracked in a bit-mask of dirty
 * flags. Construction and invalidateAll set the full-rebind bit, and a whole-object change to the
 * observed loadingSoft boolean sets bit 0. hasPendingBindings reports whether any bit is set, and
 * executeBindings clears all the bits without touching a view.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;

import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;

public class FragmentSoccerGamedaysBindingImpl extends FragmentSoccerGamedaysBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Values are slots in the array that mapBindings returns. Slot 0 holds the coordinator
        // layout, so the list and loading view take slots 1 and 2, which is why 3 is passed as the
        // array size.
        sViewsWithIds.put(R.id.list, 1);
        sViewsWithIds.put(R.id.loadingUi, 2);
    }

    public FragmentSoccerGamedaysBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentSoccerGamedaysBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields; local field 0 is loadingSoft, as
        // onFieldChange maps it.
        super(bindingComponent, root, 1
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (de.cyreno.android.common.ui.data.LoadingUI) bindings[2]
            );
        // Clears the lookup tag that mapBindings read from this view before setRootTag stores the
        // binding on the root.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses assignment, not OR, so the all-ones start value or any leftover bits are
                // replaced by flag 1 (0x2), the full-rebind bit in the mapping below.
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
        // Only a whole-object change (BR._all) marks flag 0 and returns true; a change reported
        // under any other field id returns false and leaves the mask alone.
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
            // All flags are cleared under the same lock the setters use, so hasPendingBindings
            // reports false afterwards.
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
