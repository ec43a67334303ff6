/*
 * Binds three observable values to a list screen: a loading flag sets the progress bar's
 * visibility, and an empty flag plus an empty message set the text view's text and visibility
 * through a custom adapter. Setters and observable callbacks only mark which input changed as a
 * bit in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits,
 * reads the current values and writes only the views whose inputs changed. Bit 0x8 means
 * invalidate-all; the constructor sets it so the first pass writes every view.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;

public class ActivityRecyclerViewFullNavigationSearchBindingImpl extends ActivityRecyclerViewFullNavigationSearchBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives views located by ID the slots after the four views in slots 0 to 3, whose tags the
        // constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.list, 4);
        sViewsWithIds.put(R.id.fab, 5);
        sViewsWithIds.put(R.id.bottom_navigation, 6);
    }
    // views
    @NonNull
    private final androidx.core.widget.ContentLoadingProgressBar mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ActivityRecyclerViewFullNavigationSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the four views at indexes 0 to 3 plus the three ID-only views from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityRecyclerViewFullNavigationSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observables this binding can watch, matching the local field ids
        // 0 to 2 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (com.aurelhubert.ahbottomnavigation.AHBottomNavigation) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            );
        // mapBindings has already found these views, so their binding tags are no longer needed
        // and are cleared.
        this.coordinatorLayout.setTag(null);
        this.mboundView2 = (androidx.core.widget.ContentLoadingProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit so the first pass writes both views even if no variable is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x8 alone matches both the 0x9 and 0xe masks in
                // executeBindings, so both views are rewritten.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the BR variable id and returns false for any other id; a value of the
        // wrong type makes the cast throw ClassCastException.
        if (BR.loading == variableId) {
            setLoading((androidx.databinding.ObservableBoolean) variable);
        }
        else if (BR.empty == variableId) {
            setEmpty((androidx.databinding.ObservableBoolean) variable);
        }
        else if (BR.emptyMessage == variableId) {
            setEmptyMessage((androidx.databinding.ObservableField<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLoading(@Nullable androidx.databinding.ObservableBoolean Loading) {
        // Registering in slot 0 routes later value changes inside this ObservableBoolean to
        // onFieldChange case 0.
        updateRegistration(0, Loading);
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loading);
        super.requestRebind();
    }
    public void setEmpty(@Nullable androidx.databinding.ObservableBoolean Empty) {
        updateRegistration(1, Empty);
        this.mEmpty = Empty;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.empty);
        super.requestRebind();
    }
    public void setEmptyMessage(@Nullable androidx.databinding.ObservableField<java.lang.String> EmptyMessage) {
        updateRegistration(2, EmptyMessage);
        this.mEmptyMessage = EmptyMessage;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.emptyMessage);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so 0, 1 and 2 mean loading, empty
        // and emptyMessage; returning true tells the framework this change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeEmpty((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeEmptyMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(androidx.databinding.ObservableBoolean Loading, int fieldId) {
        // ObservableBoolean reports a value change with BR._all, so only that id marks loading
        // dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmpty(androidx.databinding.ObservableBoolean Empty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyMessage(androidx.databinding.ObservableField<java.lang.String> EmptyMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean loading = mLoading;
        androidx.databinding.ObservableBoolean empty = mEmpty;
        androidx.databinding.ObservableField<java.lang.String> emptyMessage = mEmptyMessage;
        int loadingViewVISIBLEViewGONE = 0;
        boolean loadingGet = false;
        boolean emptyGet = false;
        int emptyViewVISIBLEViewGONE = 0;
        java.lang.String emptyMessageGet = null;

        // 0x9 is loading's bit 0x1 plus invalidate-all 0x8; after invalidateAll dirtyFlags is 0x8,
        // 0x8 & 0x9 is non-zero, and the progress bar is recomputed.
        if ((dirtyFlags & 0x9L) != 0) {


                // A null loading observable leaves loadingGet false, which hides the progress bar.
                if (loading != null) {
                    // read Loading.get()
                    loadingGet = loading.get();
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(loadingGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


            // read Loading.get() ? View.VISIBLE : View.GONE
            loadingViewVISIBLEViewGONE = ((loadingGet) ? (View.VISIBLE) : (View.GONE));
        }
        // 0xe joins empty 0x2, emptyMessage 0x4 and invalidate-all 0x8, so changing only the
        // message re-reads the empty flag as well, because both go to the same text view.
        if ((dirtyFlags & 0xeL) != 0) {


                if (empty != null) {
                    // read Empty.get()
                    emptyGet = empty.get();
                }
            if((dirtyFlags & 0xeL) != 0) {
                if(emptyGet) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // A null emptyMessage leaves the text null.
                if (emptyMessage != null) {
                    // read EmptyMessage.get()
                    emptyMessageGet = emptyMessage.get();
                }


            // read Empty.get() ? View.VISIBLE : View.GONE
            emptyViewVISIBLEViewGONE = ((emptyGet) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {

            // Written only when loading or invalidate-all is dirty, so an emptyMessage change
            // leaves the progress bar alone.
            this.mboundView2.setVisibility(loadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Text and visibility are passed together; for example empty true with message "x"
            // passes "x" and VISIBLE, while a null empty observable passes GONE.
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setTextAndVisibility(this.mboundView3, emptyMessageGet, emptyViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loading
        flag 1 (0x2L): empty
        flag 2 (0x4L): emptyMessage
        flag 3 (0x8L): null
        flag 4 (0x10L): loading.get() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): loading.get() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): empty.get() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): empty.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
