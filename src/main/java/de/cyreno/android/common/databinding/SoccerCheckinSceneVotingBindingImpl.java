/*
 * Binds the check-in voting layout: a radio group with team A, neutral and team B choices. Setters
 * store values, set dirty bits and request a rebind. executeBindings snapshots the bits, refreshes
 * the button labels from the team names, installs the group listener and checks the button that
 * matches the selected team id. The selected id is an ObservableInt in registration slot 0, so
 * changing its value alone dirties bit 0x8 through onFieldChange and re-checks the group.
 */
package de.cyreno.android.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;
import de.cyreno.android.common.ui.binding.CustomBindingAdapter;

/**
 * Layout soccer_checkin_scene_voting.
 */
public class SoccerCheckinSceneVotingBindingImpl extends SoccerCheckinSceneVotingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final RadioGroup mboundView0;
    @NonNull
    private final RadioButton mboundView1;
    @NonNull
    private final RadioButton mboundView2;

    /* flag mapping: 0x1 game, 0x2 teamA, 0x4 teamB, 0x8 selectedTeamId, 0x10 onCheckinListener, 0x20 full rebind */
    private long mDirtyFlags = -1L;

    public SoccerCheckinSceneVotingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three bound views by index: the radio group root and two radio buttons that show the
        // team names.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SoccerCheckinSceneVotingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, for the ObservableInt registered in setSelectedTeamId.
        super(bindingComponent, root, 1);
        this.mboundView0 = (RadioGroup) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RadioButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RadioButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit 0x20 remains, and each mask in executeBindings includes it.
            mDirtyFlags = 0x20L;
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
        if (BR.game == variableId) {
            setGame((SoccerGame) variable);
        } else if (BR.teamA == variableId) {
            setTeamA((SoccerCompetitionTeam) variable);
        } else if (BR.teamB == variableId) {
            setTeamB((SoccerCompetitionTeam) variable);
        } else if (BR.selectedTeamId == variableId) {
            setSelectedTeamId((ObservableInt) variable);
        } else if (BR.onCheckinListener == variableId) {
            setOnCheckinListener((RadioGroup.OnCheckedChangeListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setGame(@Nullable SoccerGame game) {
        this.mGame = game;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.game);
        super.requestRebind();
    }

    @Override
    public void setTeamA(@Nullable SoccerCompetitionTeam teamA) {
        this.mTeamA = teamA;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.teamA);
        super.requestRebind();
    }

    @Override
    public void setTeamB(@Nullable SoccerCompetitionTeam teamB) {
        this.mTeamB = teamB;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.teamB);
        super.requestRebind();
    }

    @Override
    public void setSelectedTeamId(@Nullable ObservableInt selectedTeamId) {
        // Moves the change listener from any previous ObservableInt to this one. A null leaves
        // nothing watched, and its id reads as -1 on rebind.
        updateRegistration(0, selectedTeamId);
        this.mSelectedTeamId = selectedTeamId;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.selectedTeamId);
        super.requestRebind();
    }

    @Override
    public void setOnCheckinListener(@Nullable RadioGroup.OnCheckedChangeListener onCheckinListener) {
        this.mOnCheckinListener = onCheckinListener;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.onCheckinListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // an observable variable changed: mark it dirty
        if (fieldId == BR._all) {
            synchronized (this) {
                switch (localFieldId) {
                    case 0:
                        // Slot 0 is selectedTeamId, so a change to its value marks only the
                        // selection bit.
                        mDirtyFlags |= 0x8L;
                        return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SoccerGame game = mGame;
        SoccerCompetitionTeam teamA = mTeamA;
        SoccerCompetitionTeam teamB = mTeamB;
        ObservableInt selectedTeamId = mSelectedTeamId;
        RadioGroup.OnCheckedChangeListener onCheckinListener = mOnCheckinListener;
        // 0x22 is the team A bit plus full rebind. A null team passes a null name to the adapter.
        if ((dirtyFlags & 0x22L) != 0) {
            CustomBindingAdapter.setText(mboundView1, teamA == null ? null : teamA.getName());
        }
        if ((dirtyFlags & 0x24L) != 0) {
            CustomBindingAdapter.setText(mboundView2, teamB == null ? null : teamB.getName());
        }
        // The listener is installed before the selection block below, so a change made by check or
        // clearCheck in the same pass goes to the new listener.
        if ((dirtyFlags & 0x30L) != 0) {
            mboundView0.setOnCheckedChangeListener(onCheckinListener);
        }
        // 0x29 combines game 0x1, selectedTeamId 0x8 and full rebind 0x20, since the choice
        // depends on both the id and the game's team ids.
        if ((dirtyFlags & 0x29L) != 0) {
            // -1: no check-in, 0: neutral
            final int teamId = selectedTeamId == null ? -1 : selectedTeamId.get();
            // Team A is tested first, then team B, then 0 for neutral. For example, with team ids
            // 12 and 34, a selected id 34 checks teamBName, 0 checks checkinNeutral, and 56 or a
            // missing observable (-1) clears the group. Without a game, only 0 can check a button.
            if (game != null && teamId == game.getTeamAId()) {
                mboundView0.check(R.id.teamAName);
            } else if (game != null && teamId == game.getTeamBId()) {
                mboundView0.check(R.id.teamBName);
            } else if (teamId == 0) {
                mboundView0.check(R.id.checkinNeutral);
            } else {
                mboundView0.clearCheck();
            }
        }
    }
}
