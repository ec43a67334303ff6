/*
 * Drives the soft progress bar from an ObservableBoolean using a two-bit dirty mask: 0x1 when
 * loadingSoft is replaced or reports a change, and 0x2 for full invalidation. setLoadingSoft
 * registers a listener on the observable in local field slot 0. A later set on it therefore
 * reaches onFieldChange, marks 0x1 and triggers a rebind without another setter call.
 * executeBindings reads the flag and sets progressSoft to VISIBLE or GONE.
 */
package de.cyreno.android.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;
import de.cyreno.android.common.ui.data.LoadingUI;

public class FragmentMyteamTeamSelectionBindingImpl extends FragmentMyteamTeamSelectionBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * coordinator_layout, list and loadingUi are found by id into slots 2 to 4, while
     * linContentWrapper and progressSoft take tagged slots 0 and 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.coordinator_layout, 2);
        sViewsWithIds.put(R.id.list, 3);
        sViewsWithIds.put(R.id.loadingUi, 4);
    }

    /**
     * Starts at -1, and the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentMyteamTeamSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentMyteamTeamSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field, the loadingSoft slot used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 1
                , (CoordinatorLayout) bindings[2]
                , (LinearLayout) bindings[0]
                , (RecyclerView) bindings[3]
                , (LoadingUI) bindings[4]
                , (ProgressBar) bindings[1]
        );
        this.linContentWrapper.setTag(null);
        this.progressSoft.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidation bit, and on its own it passes the 0x3 test in
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.loadingSoft == variableId) {
            setLoadingSoft((androidx.databinding.ObservableBoolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLoadingSoft(@Nullable androidx.databinding.ObservableBoolean LoadingSoft) {
        // updateRegistration drops the listener on any previous ObservableBoolean in slot 0 and
        // listens to the new one; a null argument only removes the old listener.
        updateRegistration(0, LoadingSoft);
        this.mLoadingSoft = LoadingSoft;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loadingSoft);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, so any other id returns false and requests no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeLoadingSoft((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoadingSoft(androidx.databinding.ObservableBoolean LoadingSoft, int fieldId) {
        // ObservableBoolean reports each change with BR._all, and returning true lets the base
        // class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the snapshot and clears the mask under the lock, so a change that arrives during
        // this pass is kept for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // loadingSoft
        ObservableBoolean loadingSoft = mLoadingSoft;
        // loadingSoft.get()
        boolean loadingSoftGet = false;
        // loadingSoft.get() ? View.VISIBLE : View.GONE
        int loadingSoftVisibility = 0;


        if ((dirtyFlags & 0x3L) != 0) {



                // A null observable leaves loadingSoftGet false, so the bar ends up GONE.
                if (loadingSoft != null) {
                    // read loadingSoft.get()
                    loadingSoftGet = loadingSoft.get();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(loadingSoftGet) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read loadingSoft.get() ? View.VISIBLE : View.GONE
                loadingSoftVisibility = ((loadingSoftGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The visibility is written on every flag change or full invalidation, even when it
        // matches the current value.
        if ((dirtyFlags & 0x3L) != 0) {
            this.progressSoft.setVisibility(loadingSoftVisibility);
        }
    }
}
