/*
 * Holds the view binding for the next-games pager layout. The layout has no variables, so nothing
 * is ever written to its views, and the pager is exposed through the base class's public field.
 * Construction maps the view tree once, then marks the binding dirty and requests a rebind.
 * executeBindings only clears the dirty flags.
 */
package de.cyreno.android.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import de.cyreno.android.common.R;

/**
 * Slots: 0 root, 1 nextGamesPager (by id). No variables.
 */
public class ItemMyteamNextGamePagerBindingImpl extends ItemMyteamNextGamePagerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the pager's view id to binding slot 1, so mapBindings finds the pager by its id rather
     * than by a binding tag; the slot count of 2 passed below must cover index 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.nextGamesPager, 1);
    }

    private long mDirtyFlags = -1L;

    public ItemMyteamNextGamePagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemMyteamNextGamePagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the pager found through sViewsWithIds; the local field count is 0 because no
        // observable is watched.
        super(bindingComponent, root, 0, (ViewPager) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit; it keeps hasPendingBindings true until executeBindings resets
            // it.
            mDirtyFlags = 0x1L;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
