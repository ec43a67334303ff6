/*
 * Binds an observable loading flag to this layout's views. While the flag is true the loading view
 * is told it is loading and the scroll view becomes invisible; otherwise the scroll view is
 * visible. Setters and change callbacks set bits in mDirtyFlags under the instance lock and
 * request a rebind. executeBindings later takes and clears those bits and pushes the values into
 * the views. Bit 0x1 marks the loading variable and bit 0x2 marks a full invalidation, so either
 * one triggers the view update.
 */
package de.cyreno.android.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;

public class ActivityIapConsumableBindingImpl extends ActivityIapConsumableBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views looked up by ID, mapped to their slots in the bindings array; slots 0 to 2 have no
        // entry here and get their tags cleared in the constructor.
        sViewsWithIds.put(R.id.productContainer, 3);
        sViewsWithIds.put(R.id.btnPurchase, 4);
        sViewsWithIds.put(R.id.totalPrice, 5);
        sViewsWithIds.put(R.id.disclaimer, 6);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public ActivityIapConsumableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, covering slots 0 to 6 that the private constructor
        // reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityIapConsumableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields; slot 0 is the loading ObservableBoolean
        // registered in setLoading.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (de.cyreno.android.common.ui.data.LoadingUI) bindings[2]
            , (androidx.gridlayout.widget.GridLayout) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.loadingUi.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // Schedules the first bind so the views reflect the initial loading value, which is null
        // and therefore read as false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: 0x2 alone is enough because executeBindings tests
                // the mask 0x3.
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
        // Only BR.loading is accepted; any other ID returns false to tell the caller the variable
        // was not set here.
        if (BR.loading == variableId) {
            setLoading((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLoading(@Nullable androidx.databinding.ObservableBoolean Loading) {
        // Points observation slot 0 at the new value, so its later changes arrive through
        // onFieldChange.
        updateRegistration(0, Loading);
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loading);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(androidx.databinding.ObservableBoolean Loading, int fieldId) {
        // Only a whole-object notification (BR._all) marks the flag dirty; other field IDs report
        // no change.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so changes made during binding set
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean loading = mLoading;
        boolean loadingGet = false;
        int scrollViewVisibility = 0;

        // For example, after setLoading with a true value dirtyFlags is 0x1; 0x1 & 0x3 is nonzero,
        // loadingGet is true, loadingUi receives true and the scroll view becomes INVISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null ObservableBoolean leaves loadingGet false, which keeps the scroll view
                // visible.
                if (loading != null) {
                    // read loading.get()
                    loadingGet = loading.get();
                }
            // Bits 0x8 (true) and 0x4 (false) record which visibility branch was taken.
            if((dirtyFlags & 0x3L) != 0) {
                if(loadingGet) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read loading.get() ? View.INVISIBLE : View.VISIBLE
                scrollViewVisibility = ((loadingGet) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.loadingUi.setLoading(loadingGet);
            this.scrollView.setVisibility(scrollViewVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loading
        flag 1 (0x2L): null
        flag 2 (0x4L): loading.get() ? View.INVISIBLE : View.VISIBLE
        flag 3 (0x8L): loading.get() ? View.INVISIBLE : View.VISIBLE
    flag mapping end*/
}
