/*
 * Binds the EPG list layout's soft progress bar and time picker to a loadingSoft flag and an
 * epgTime. Setters and change callbacks set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears the bits, then updates only the affected views. loadingSoft is
 * an ObservableBoolean registered in local field slot 0, so toggling it triggers a rebind through
 * onFieldChange with no setter call.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;

public class FragmentEpgListBindingImpl extends FragmentEpgListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have ids but no bindings take slots 3 to 6. The tagged root, progress bar and
        // time picker take slots 0 to 2 of the 7-slot array.
        sViewsWithIds.put(R.id.list, 3);
        sViewsWithIds.put(R.id.loadingUi, 4);
        sViewsWithIds.put(R.id.contentScrim, 5);
        sViewsWithIds.put(R.id.bottomSheet, 6);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentEpgListBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentEpgListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the single slot that setLoadingSoft registers its
        // observable in.
        super(bindingComponent, root, 1
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.view.View) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (de.cyreno.android.common.ui.data.LoadingUI) bindings[4]
            , (android.widget.ProgressBar) bindings[1]
            , (de.cyreno.android.common.epg.ui.views.EpgTimePickerView) bindings[2]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressSoft.setTag(null);
        this.timePickerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 forces a full refresh. 0x1 marks loadingSoft and 0x2 marks epgTime.
                mDirtyFlags = 0x4L;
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
        else if (BR.epgTime == variableId) {
            setEpgTime((org.joda.time.DateTime) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoadingSoft(@Nullable androidx.databinding.ObservableBoolean LoadingSoft) {
        // Registering slot 0 replaces any earlier observable in that slot, so only the current
        // ObservableBoolean's changes reach onFieldChange.
        updateRegistration(0, LoadingSoft);
        this.mLoadingSoft = LoadingSoft;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loadingSoft);
        super.requestRebind();
    }
    @Override
    public void setEpgTime(@Nullable org.joda.time.DateTime EpgTime) {
        this.mEpgTime = EpgTime;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.epgTime);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingSoft((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingSoft(androidx.databinding.ObservableBoolean LoadingSoft, int fieldId) {
        // ObservableBoolean reports a value change as a whole-object change (BR._all). Returning
        // true asks the framework to schedule a rebind.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        androidx.databinding.ObservableBoolean loadingSoft = mLoadingSoft;
        org.joda.time.DateTime epgTime = mEpgTime;
        boolean loadingSoftGet = false;
        int loadingSoftGetViewVISIBLEViewGONE = 0;

        // This runs on a loadingSoft change or a full refresh. For example, a null observable
        // leaves loadingSoftGet false, so the progress bar becomes GONE, and true makes it
        // VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {

                if (loadingSoft != null) {
                    // read loadingSoft.get()
                    loadingSoftGet = loadingSoft.get();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(loadingSoftGet) {
                        // Bits 0x10 and 0x8 record which branch was taken, but they are only set
                        // on the local copy.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read loadingSoft.get() ? android.view.View.VISIBLE : android.view.View.GONE
                loadingSoftGetViewVISIBLEViewGONE = (loadingSoftGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.progressSoft.setVisibility(loadingSoftGetViewVISIBLEViewGONE);
        }
        // The time goes to the time picker's static setEpgTime adapter whenever epgTime changes or
        // on a full refresh.
        if ((dirtyFlags & 0x6L) != 0) {
            de.cyreno.android.common.epg.ui.views.EpgTimePickerView.setEpgTime(this.timePickerView, epgTime);
        }
    }
}
