/*
 * Shows the names of team A and team B in two text views. Each setter stores its team, raises its
 * own bit and requests a rebind. executeBindings refreshes only the name whose bit, or the
 * full-rebind bit 0x4, is set. The constructor maps the three views, tags the root and calls
 * invalidateAll, so both names are bound once even before any team is set.
 */
package de.cyreno.android.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.common.BR;
import de.cyreno.android.common.ui.binding.CustomBindingAdapter;

/**
 * Layout soccer_game_highlights_header.
 */
public class SoccerGameHighlightsHeaderBindingImpl extends SoccerGameHighlightsHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Both tables are null because the layout has no included layouts and no views bound only
        // by id.
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    /* flag mapping: 0x1 teamA, 0x2 teamB, 0x4 full rebind */
    private long mDirtyFlags = -1L;

    public SoccerGameHighlightsHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SoccerGameHighlightsHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x4 is assigned, replacing pending bits; it falls inside both masks in
            // executeBindings.
            mDirtyFlags = 0x4L;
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
        // Unrecognised ids return false without touching any state.
        if (BR.teamA == variableId) {
            setTeamA((SoccerCompetitionTeam) variable);
        } else if (BR.teamB == variableId) {
            setTeamB((SoccerCompetitionTeam) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setTeamA(@Nullable SoccerCompetitionTeam teamA) {
        this.mTeamA = teamA;
        // The bit is set under the lock before notifying and requesting a rebind, the same order
        // setTeamB uses.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.teamA);
        super.requestRebind();
    }

    @Override
    public void setTeamB(@Nullable SoccerCompetitionTeam teamB) {
        this.mTeamB = teamB;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.teamB);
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
            // Read and reset in one locked step, so a setter racing this pass keeps its bit for
            // the next pass.
            mDirtyFlags = 0;
        }
        SoccerCompetitionTeam teamA = mTeamA;
        SoccerCompetitionTeam teamB = mTeamB;
        // 0x5 is the teamA bit plus the full-rebind bit. For example, setTeamB alone leaves flags
        // at 0x2: 0x2 & 0x5 is zero, so team A's view is skipped, while 0x2 & 0x6 updates team
        // B's.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null team passes null on instead of calling getName.
            CustomBindingAdapter.setText(mboundView1, teamA == null ? null : teamA.getName());
        }
        if ((dirtyFlags & 0x6L) != 0) {
            CustomBindingAdapter.setText(mboundView2, teamB == null ? null : teamB.getName());
        }
    }
}
