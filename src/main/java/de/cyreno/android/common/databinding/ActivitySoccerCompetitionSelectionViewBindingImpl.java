/*
 * Feeds a map of competitions to the CompetitionSelectionView that forms the layout's root.
 * setCompetitions stores the map, sets flag 0x1 and requests a rebind. executeBindings clears the
 * flags and passes the map on only when it is non-null, so setting null leaves the view as it was.
 * The full rebind requested at construction does nothing until a map has been set.
 */
package de.cyreno.android.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.api.models.SoccerCompetition;
import de.cyreno.android.common.BR;
import de.cyreno.android.common.soccer.competitions.CompetitionSelectionView;

import java.util.Map;

/**
 * Slots: 0 root, the selection list (competitions).
 */
public class ActivitySoccerCompetitionSelectionViewBindingImpl extends ActivitySoccerCompetitionSelectionViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /* flag mapping: 0x1 competitions, 0x2 full rebind */
    private long mDirtyFlags = -1L;

    public ActivitySoccerCompetitionSelectionViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root, which is itself the selection view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ActivitySoccerCompetitionSelectionViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CompetitionSelectionView) bindings[0]);
        // The root serves as the bound view, so its layout tag is cleared before setRootTag sets
        // the binding tag.
        this.selectionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind flag and falls inside the 0x3 mask used by executeBindings.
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
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.competitions == variableId) {
            // The cast is unchecked, so the map's key and value types are not verified here.
            setCompetitions((Map<SoccerCompetition, Boolean>) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setCompetitions(@Nullable Map<SoccerCompetition, Boolean> Competitions) {
        // Stored before flagging, so the next pass reads this map.
        this.mCompetitions = Competitions;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.competitions);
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
            // Read and reset under the lock, so a set arriving during the pass marks a new flag
            // instead of being cleared.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After construction the flags are 0x2 and the map is null, so nothing happens. After
        // setCompetitions(map) the flags are 0x1 and the map is non-null, so the view receives it.
        if ((dirtyFlags & 0x3L) != 0 && mCompetitions != null) {
            this.selectionView.setCompetitions(mCompetitions);
        }
    }
}
