/*
 * Binds the check-in card and forwards most inputs into two included scenes, one for voting and
 * one for results. Setters store a value, set one bit in mDirtyFlags and schedule a rebind. The
 * results flag and the title are also observed as local fields 0 and 1, so changes to their values
 * set bits 0x8 and 0x20 again. executeBindings passes each changed input to the scene that uses
 * it, sets the title and both scene visibilities itself, and then runs both scenes' pending
 * bindings in the same pass. invalidateAll and hasPendingBindings cover the scenes as well as the
 * card.
 */
package de.cyreno.android.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;
import de.cyreno.android.common.ui.binding.CustomBindingAdapter;

/**
 * Layout soccer_checkin_card.
 */
public class SoccerCheckinCardBindingImpl extends SoccerCheckinCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots: the root layout at 0, the title at 1, and the two included layouts placed
        // under the root at 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Each included layout is inflated as its own binding, so slots 2 and 3 hold binding
        // objects rather than views.
        sIncludes.setIncludes(0, new String[]{"soccer_checkin_scene_voting", "soccer_checkin_scene_result"}, new int[]{2, 3}, new int[]{R.layout.soccer_checkin_scene_voting, R.layout.soccer_checkin_scene_result});
        // No view is looked up by id, so this stays null.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @Nullable
    private final SoccerCheckinSceneVotingBinding votingScene;
    @Nullable
    private final SoccerCheckinSceneResultBinding resultScene;

    /* flag mapping: 0x1 game, 0x2 teamA, 0x4 teamB, 0x8 resultsVisible, 0x10 shareVisible, 0x20 title, 0x40 selectedTeamId, 0x80 onShareClickListener, 0x100 onCheckinListener, 0x200 full rebind */
    private long mDirtyFlags = -1L;

    public SoccerCheckinCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SoccerCheckinCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: 0 for the results flag and 1 for the title.
        super(bindingComponent, root, 2);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.votingScene = (SoccerCheckinSceneVotingBinding) bindings[2];
        // Registers the scene as a child binding of this card.
        setContainedBinding(this.votingScene);
        this.resultScene = (SoccerCheckinSceneResultBinding) bindings[3];
        setContainedBinding(this.resultScene);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit, which every mask in executeBindings includes. The
            // scenes are invalidated too, so their views are redrawn with whatever the card hands
            // them.
            mDirtyFlags = 0x200L;
        }
        votingScene.invalidateAll();
        resultScene.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The card counts as pending while either scene still has work, even when its own flags
        // are clear.
        if (votingScene.hasPendingBindings()) {
            return true;
        }
        if (resultScene.hasPendingBindings()) {
            return true;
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
        } else if (BR.resultsVisible == variableId) {
            setResultsVisible((ObservableBoolean) variable);
        } else if (BR.shareVisible == variableId) {
            setShareVisible((ObservableBoolean) variable);
        } else if (BR.title == variableId) {
            setTitle((ObservableField<String>) variable);
        } else if (BR.selectedTeamId == variableId) {
            setSelectedTeamId((ObservableInt) variable);
        } else if (BR.onShareClickListener == variableId) {
            setOnShareClickListener((View.OnClickListener) variable);
        } else if (BR.onCheckinListener == variableId) {
            setOnCheckinListener((RadioGroup.OnCheckedChangeListener) variable);
        } else {
            // Unknown ids return false; every recognised id falls through to true after its setter
            // runs.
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
    public void setResultsVisible(@Nullable ObservableBoolean resultsVisible) {
        // Observed as local field 0, so a later set on the same flag marks 0x8 again through
        // onFieldChange without calling this setter.
        updateRegistration(0, resultsVisible);
        this.mResultsVisible = resultsVisible;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.resultsVisible);
        super.requestRebind();
    }

    @Override
    public void setShareVisible(@Nullable ObservableBoolean shareVisible) {
        // Stored without a local-field registration, so bit 0x10 is set only here; the object
        // itself is handed to the result scene as is.
        this.mShareVisible = shareVisible;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.shareVisible);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable ObservableField<String> title) {
        // Observed as local field 1, so a new title value marks 0x20 again and updates the text on
        // the next bind.
        updateRegistration(1, title);
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setSelectedTeamId(@Nullable ObservableInt selectedTeamId) {
        // The observable is passed to the voting scene as is; bit 0x40 only records that a
        // different object was set here.
        this.mSelectedTeamId = selectedTeamId;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.selectedTeamId);
        super.requestRebind();
    }

    @Override
    public void setOnShareClickListener(@Nullable View.OnClickListener onShareClickListener) {
        this.mOnShareClickListener = onShareClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.onShareClickListener);
        super.requestRebind();
    }

    @Override
    public void setOnCheckinListener(@Nullable RadioGroup.OnCheckedChangeListener onCheckinListener) {
        this.mOnCheckinListener = onCheckinListener;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.onCheckinListener);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is passed to both scenes, so they follow the same owner as the card.
        super.setLifecycleOwner(lifecycleOwner);
        votingScene.setLifecycleOwner(lifecycleOwner);
        resultScene.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // an observable variable changed: mark it dirty
        if (fieldId == BR._all) {
            synchronized (this) {
                // Field 0 maps to the results bit and field 1 to the title bit; any other local
                // field returns false.
                switch (localFieldId) {
                    case 0:
                        mDirtyFlags |= 0x8L;
                        return true;
                    case 1:
                        mDirtyFlags |= 0x20L;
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
        // Inputs are read once into locals, so one pass works on a single consistent set even if a
        // setter runs meanwhile.
        SoccerGame game = mGame;
        SoccerCompetitionTeam teamA = mTeamA;
        SoccerCompetitionTeam teamB = mTeamB;
        ObservableBoolean resultsVisible = mResultsVisible;
        ObservableBoolean shareVisible = mShareVisible;
        ObservableField<String> title = mTitle;
        ObservableInt selectedTeamId = mSelectedTeamId;
        View.OnClickListener onShareClickListener = mOnShareClickListener;
        RadioGroup.OnCheckedChangeListener onCheckinListener = mOnCheckinListener;
        // Each mask pairs one input bit with 0x200. For example, setTitle alone leaves 0x20, which
        // matches only 0x220, so only the title text changes before the scenes are executed.
        if ((dirtyFlags & 0x201L) != 0) {
            // a game that has started and is not running is over
            votingScene.getRoot().setVisibility(game != null && game.getStarttime().isBeforeNow() && !game.isRunning() ? View.GONE : View.VISIBLE);
            // A null game keeps the voting scene visible, and the same game goes to both scenes.
            votingScene.setGame(game);
            resultScene.setGame(game);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            votingScene.setTeamA(teamA);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            votingScene.setTeamB(teamB);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            // A null results flag hides the result scene; it shows only when the flag is set and
            // true.
            resultScene.getRoot().setVisibility(resultsVisible != null && resultsVisible.get() ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x210L) != 0) {
            resultScene.setShareVisible(shareVisible);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            // A null title observable or a null value leaves the text null.
            CustomBindingAdapter.setText(mboundView1, title == null ? null : title.get());
        }
        if ((dirtyFlags & 0x240L) != 0) {
            votingScene.setSelectedTeamId(selectedTeamId);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            resultScene.setOnShareClickListener(onShareClickListener);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            votingScene.setOnCheckinListener(onCheckinListener);
        }
        // Runs each scene's pending bindings now, so the values handed to them above reach their
        // views in this same pass.
        executeBindingsOn(votingScene);
        executeBindingsOn(resultScene);
    }
}
