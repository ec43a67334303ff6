/*
 * Binds a group header whose root is a single TextView showing the group string. setGroup stores
 * the value, sets bit 0x1 and requests a rebind. executeBindings clears the bits and writes the
 * text when the group bit or the full-rebind bit is set.
 */
package de.cyreno.android.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.common.BR;
import de.cyreno.android.common.ui.binding.CustomBindingAdapter;

/**
 * Slots: 0 root text (group).
 */
public class SoccerCompetitionGroupHeaderBindingImpl extends SoccerCompetitionGroupHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final TextView mboundView0;

    /* flag mapping: 0x1 group, 0x2 full rebind */
    private long mDirtyFlags = -1L;

    public SoccerCompetitionGroupHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Only one bound view, the TextView root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SoccerCompetitionGroupHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local field slots: the group is a plain string, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets to the full-rebind bit 0x2 alone, which the single mask 0x3 covers.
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
        // Returns false for any id other than BR.group, so the caller knows the variable was not
        // taken.
        if (BR.group == variableId) {
            setGroup((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setGroup(@Nullable String Group) {
        this.mGroup = Group;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.group);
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
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // 0x3 covers the group bit 0x1 and full rebind 0x2. A null group passes null text to
            // the adapter.
            CustomBindingAdapter.setText(mboundView0, mGroup);
        }
    }
}
