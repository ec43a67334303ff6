/*
 * Binds the list layout's soft progress bar to an ObservableBoolean. Dirty bit 0x1 marks a new or
 * changed loadingSoft, and 0x2 marks full invalidation. setLoadingSoft listens to the observable
 * in slot 0, so calling set on it later marks 0x1 through onChangeLoadingSoft and schedules a
 * rebind. executeBindings then snapshots the bits and writes VISIBLE or GONE to progressSoft.
 */
package de.cyreno.android.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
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

public class FragmentRecyclerViewBindingImpl extends FragmentRecyclerViewBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * list and loadingUi have no binding tags and are found by id into slots 2 and 3;
     * coordinatorLayout and progressSoft take tagged slots 0 and 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.list, 2);
        sViewsWithIds.put(R.id.loadingUi, 3);
    }

    /**
     * Starts at -1 until invalidateAll in the constructor sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentRecyclerViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentRecyclerViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot that loadingSoft uses.
        super(bindingComponent, root, 1
                , (CoordinatorLayout) bindings[0]
                , (RecyclerView) bindings[2]
                , (LoadingUI) bindings[3]
                , (ProgressBar) bindings[1]
        );
        this.coordinatorLayout.setTag(null);
        this.progressSoft.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 marks everything dirty, because 0x2 alone passes the 0x3 test in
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
        // Moves the change listener from any previous ObservableBoolean to this one; with null,
        // only the old listener is removed.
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
        // Slot 0 is the only registered observable, so other ids request no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeLoadingSoft((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoadingSoft(androidx.databinding.ObservableBoolean LoadingSoft, int fieldId) {
        // ObservableBoolean signals a change with BR._all, and true tells the base class to
        // schedule executeBindings.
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
        // Clearing the mask under the lock keeps any change made during this pass for the next
        // one.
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



                // When loadingSoft is null, loadingSoftGet stays false, so the bar is set to GONE.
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
        // Writes the visibility on any flag change or full invalidation, even when it is
        // unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            this.progressSoft.setVisibility(loadingSoftVisibility);
        }
    }
}
