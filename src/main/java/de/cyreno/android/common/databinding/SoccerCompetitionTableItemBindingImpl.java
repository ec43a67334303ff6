/*
 * Binds a team to a table row and colours its zone marker. Each setter stores its value and calls
 * markDirty with its own bit; markDirty ORs the bit in under the lock, notifies observers and
 * requests a rebind. executeBindings splits the work in two. The team bit redraws the six team
 * views, while any zone or indicator bit recolours the marker and shows or hides it. The
 * full-rebind bit is in both masks, so construction fills the whole row once.
 */
package de.cyreno.android.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;
import de.cyreno.android.common.ui.binding.CustomBindingAdapter;

/**
 * Slots: 0 root, 1 zone marker, 2 position, 3 crest, 4 name, 5 games, 6 goals, 7 points.
 */
public class SoccerCompetitionTableItemBindingImpl extends SoccerCompetitionTableItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final View mboundView0;
    @NonNull
    private final View mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;

    /* flag mapping: 0x1 team, 0x2 isTopTeam, 0x4 isTopRelegationTeam, 0x8 isBottomTeam,
       0x10 isBottomRelegationTeam, 0x20 showIndicators, 0x40 full rebind */
    private long mDirtyFlags = -1L;

    public SoccerCompetitionTableItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SoccerCompetitionTableItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: 0x40 alone already selects both binding blocks.
            mDirtyFlags = 0x40L;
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
        // Starts true and is cleared only by the final else, so every recognised id reports
        // success.
        boolean variableSet = true;
        if (BR.team == variableId) {
            setTeam((SoccerCompetitionTeam) variable);
        } else if (BR.isTopTeam == variableId) {
            // safeUnbox maps a null Boolean to false, here and in the other flag branches.
            setIsTopTeam(safeUnbox((Boolean) variable));
        } else if (BR.isTopRelegationTeam == variableId) {
            setIsTopRelegationTeam(safeUnbox((Boolean) variable));
        } else if (BR.isBottomTeam == variableId) {
            setIsBottomTeam(safeUnbox((Boolean) variable));
        } else if (BR.isBottomRelegationTeam == variableId) {
            setIsBottomRelegationTeam(safeUnbox((Boolean) variable));
        } else if (BR.showIndicators == variableId) {
            setShowIndicators(safeUnbox((Boolean) variable));
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTeam(@Nullable SoccerCompetitionTeam Team) {
        this.mTeam = Team;
        markDirty(0x1L, BR.team);
    }

    @Override
    public void setIsTopTeam(boolean IsTopTeam) {
        this.mIsTopTeam = IsTopTeam;
        markDirty(0x2L, BR.isTopTeam);
    }

    @Override
    public void setIsTopRelegationTeam(boolean IsTopRelegationTeam) {
        this.mIsTopRelegationTeam = IsTopRelegationTeam;
        markDirty(0x4L, BR.isTopRelegationTeam);
    }

    @Override
    public void setIsBottomTeam(boolean IsBottomTeam) {
        this.mIsBottomTeam = IsBottomTeam;
        markDirty(0x8L, BR.isBottomTeam);
    }

    @Override
    public void setIsBottomRelegationTeam(boolean IsBottomRelegationTeam) {
        this.mIsBottomRelegationTeam = IsBottomRelegationTeam;
        markDirty(0x10L, BR.isBottomRelegationTeam);
    }

    @Override
    public void setShowIndicators(boolean ShowIndicators) {
        this.mShowIndicators = ShowIndicators;
        markDirty(0x20L, BR.showIndicators);
    }

    /**
     * Shared by all six setters. The bit is ORed in under the lock before requestRebind, so the
     * scheduled pass finds it set. Several setters called before that pass are covered by that one
     * pass, which sees all of their bits.
     */
    private void markDirty(long flag, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        notifyPropertyChanged(fieldId);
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
            // Snapshot and clear under the lock, so bits raised by a setter during this pass are
            // left for the next one.
            mDirtyFlags = 0;
        }
        SoccerCompetitionTeam team = mTeam;
        // 0x41 is the team bit plus the full-rebind bit, so changing only a zone flag leaves the
        // six team views untouched. Numbers become text through String.valueOf; for example,
        // position 3 becomes "3".
        if ((dirtyFlags & 0x41L) != 0) {
            CustomBindingAdapter.setText(mboundView2, team == null ? null : String.valueOf(team.getPosition()));
            CustomBindingAdapter.loadImage(mboundView3, team == null ? null : team.getImageSmallPhone());
            CustomBindingAdapter.setText(mboundView4, team == null ? null : team.getName());
            CustomBindingAdapter.setText(mboundView5, team == null ? null : String.valueOf(team.getGamesPlayed()));
            // Goals shot and goals got fill the two format arguments of the soccer_score_points
            // string resource, in that order.
            CustomBindingAdapter.setText(mboundView6, team == null ? null
                    : mboundView6.getResources().getString(R.string.soccer_score_points, team.getGoalsShot(), team.getGoalsGot()));
            CustomBindingAdapter.setText(mboundView7, team == null ? null : String.valueOf(team.getPoints()));
        }
        // 0x7e covers bits 0x2 through 0x40: every zone flag, the indicator flag and a full
        // rebind.
        if ((dirtyFlags & 0x7eL) != 0) {
            // The relegation places lie inside the top and bottom zones, so they are checked first.
            int color = mIsTopRelegationTeam ? R.color.soccer_table_top_relegation
                    : mIsTopTeam ? R.color.soccer_table_top
                    : mIsBottomRelegationTeam ? R.color.soccer_table_bottom_relegation
                    : mIsBottomTeam ? R.color.soccer_table_bottom
                    : android.R.color.transparent;
            // getColorFromResource resolves the colour resource id through the marker view. For
            // example, with isTopTeam and isTopRelegationTeam false and isBottomRelegationTeam
            // true, the result is the bottom relegation colour; all four flags false give
            // transparent.
            this.mboundView1.setBackgroundColor(getColorFromResource(mboundView1, color));
            // The colour is applied even while the marker is hidden; showIndicators only switches
            // between VISIBLE and GONE.
            this.mboundView1.setVisibility(mShowIndicators ? View.VISIBLE : View.GONE);
        }
    }
}
