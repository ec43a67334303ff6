/*
 * Shows or hides the spacer that lines the header up with the zone markers of the team rows.
 * setShowIndicators records the flag, raises bit 0x1 and requests a rebind, and executeBindings
 * then applies the visibility. The constructor calls invalidateAll, so the first pass applies the
 * flag's default of false, which is GONE, unless a value has been set before that pass.
 */
package de.cyreno.android.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.common.BR;

/**
 * Slots: 0 root, 1 zone marker spacer (showIndicators).
 */
public class SoccerCompetitionTableHeaderBindingImpl extends SoccerCompetitionTableHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final View mboundView0;
    @NonNull
    private final View mboundView1;

    /* flag mapping: 0x1 showIndicators, 0x2 full rebind */
    private long mDirtyFlags = -1L;

    public SoccerCompetitionTableHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SoccerCompetitionTableHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit is assigned, replacing any pending bits; the 0x3 mask in
            // executeBindings already covers it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.showIndicators == variableId) {
            // safeUnbox turns a null Boolean into false, so passing null hides the spacer instead
            // of throwing.
            setShowIndicators(safeUnbox((Boolean) variable));
            return true;
        }
        return false;
    }

    @Override
    public void setShowIndicators(boolean ShowIndicators) {
        this.mShowIndicators = ShowIndicators;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.showIndicators);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and reset under the lock, so a setter running during this pass
            // raises a fresh bit and gets another pass instead of being cleared unseen.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // GONE rather than INVISIBLE, so the spacer takes no width when markers are off.
            this.mboundView1.setVisibility(mShowIndicators ? View.VISIBLE : View.GONE);
        }
    }
}
