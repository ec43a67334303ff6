/*
 * Shows or hides the progress bar over the results list according to an observable loading flag.
 * setLoading registers the flag so that later value changes reach onFieldChange. Both paths set
 * bit 0x1 and lead to executeBindings, which reads the flag once and sets the bar to VISIBLE or
 * GONE. The list itself is only exposed and is never bound here.
 */
package de.cyreno.android.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;

/**
 * Dirty bits: 0x1 loading, 0x2 invalidateAll. Local field 0 is the observed loading flag.
 */
public class SearchResultsBindingImpl extends SearchResultsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the list has an id and is resolved into slot 2; the root frame and the progress bar
        // are found by tag in slots 0 and 1.
        sViewsWithIds.put(R.id.list, 2);
    }

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ProgressBar mboundView1;

    private long mDirtyFlags = -1L;

    public SearchResultsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SearchResultsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single loading registration.
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[2]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.loading == variableId) {
            setLoading((ObservableBoolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLoading(@Nullable ObservableBoolean Loading) {
        // Registering before storing moves the observer from any previous flag to this one;
        // passing null drops the observation.
        updateRegistration(0, Loading);
        this.mLoading = Loading;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loading);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoading(ObservableBoolean Loading, int fieldId) {
        // Only a whole-object change marks the flag dirty. Any other field id returns false, so no
        // rebind is requested for it.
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean loading = mLoading;
        boolean loadingGet = false;
        int loadingVisibility = 0;

        // A null flag counts as false, so the bar is GONE; for example, a flag set to true gives
        // VISIBLE after the next bind.
        if ((dirtyFlags & 0x3L) != 0) {
            if (loading != null) {
                loadingGet = loading.get();
            }
            loadingVisibility = loadingGet ? View.VISIBLE : View.GONE;
        }
        // Checks the same mask again, so the visibility computed above is applied only when it was
        // actually computed.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setVisibility(loadingVisibility);
        }
    }
}
