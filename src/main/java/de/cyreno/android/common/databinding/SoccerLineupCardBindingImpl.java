/*
 * Passes one GameTeamsContainer straight to a SoccerGameLineupView inside a linear layout.
 * setGameData stores the value and sets bit 0x1 of mDirtyFlags, and invalidateAll sets 0x2.
 * executeBindings snapshots and clears the bits under the lock, then forwards the value to the
 * view when either bit is set.
 */
package de.cyreno.android.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.common.BR;

public class SoccerLineupCardBindingImpl extends SoccerLineupCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final de.cyreno.android.common.soccer.views.SoccerGameLineupView lineupView;

    public SoccerLineupCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are collected: the root layout at index 0 and the lineup view at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SoccerLineupCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.lineupView = (de.cyreno.android.common.soccer.views.SoccerGameLineupView) bindings[1];
        this.lineupView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit and lies within the 0x3 mask. The first pass
                // therefore forwards the value even if setGameData was never called, passing null.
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
        // Any other id returns false, and a value of the wrong type throws ClassCastException.
        if (BR.gameData == variableId) {
            setGameData((de.cyreno.android.common.soccer.data.team.GameTeamsContainer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGameData(@Nullable de.cyreno.android.common.soccer.data.team.GameTeamsContainer GameData) {
        this.mGameData = GameData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.gameData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so only setGameData and invalidateAll trigger rebinds.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.cyreno.android.common.soccer.data.team.GameTeamsContainer GameData = mGameData;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null container is forwarded as is; the view decides how to show it.
                lineupView.setGameData(GameData);
        }
    }
}
