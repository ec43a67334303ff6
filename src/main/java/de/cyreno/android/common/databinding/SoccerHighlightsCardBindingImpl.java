/*
 * Binds a game and two teams to a card made of an events view, a penalty view and an included
 * header binding. Each setter stores its value, sets its own dirty bit and requests a rebind.
 * executeBindings hands the game to both views and the teams to the header, then runs the header's
 * pending bindings in the same pass. The header is a contained binding, so invalidation,
 * pending-state checks and the lifecycle owner are all forwarded to it.
 */
package de.cyreno.android.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;
import de.cyreno.android.common.soccer.views.SoccerGameEventsView;
import de.cyreno.android.common.soccer.views.SoccerPenaltyView;

/**
 * Layout soccer_highlights_card.
 */
public class SoccerHighlightsCardBindingImpl extends SoccerHighlightsCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four binding slots; the include at the root, index 0, puts the header layout's binding
        // into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"soccer_game_highlights_header"}, new int[]{3}, new int[]{R.layout.soccer_game_highlights_header});
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final SoccerGameEventsView mboundView1;
    @NonNull
    private final SoccerPenaltyView mboundView2;
    @Nullable
    private final SoccerGameHighlightsHeaderBinding highlightsHeader;

    /* flag mapping: 0x1 game, 0x2 teamA, 0x4 teamB, 0x8 full rebind */
    private long mDirtyFlags = -1L;

    public SoccerHighlightsCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0 to 2 hold the root layout, the events view and the penalty view; slot 3 holds
        // the header binding, not a view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SoccerHighlightsCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (SoccerGameEventsView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (SoccerPenaltyView) bindings[2];
        this.mboundView2.setTag(null);
        this.highlightsHeader = (SoccerGameHighlightsHeaderBinding) bindings[3];
        // Registers the header as a child, so a rebind the header requests is routed through this
        // binding.
        setContainedBinding(this.highlightsHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        // The header keeps its own dirty flags, so a full rebind must reset them too, or the
        // header's views would not be rebound.
        highlightsHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending only in the header still counts as pending for the card.
        if (highlightsHeader.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same owner, so lifecycle-aware bindings in it follow the card's
        // lifecycle.
        highlightsHeader.setLifecycleOwner(lifecycleOwner);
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
        SoccerGame game = mGame;
        SoccerCompetitionTeam teamA = mTeamA;
        SoccerCompetitionTeam teamB = mTeamB;
        // 0x9 is the game bit 0x1 plus the full-rebind bit 0x8; when only teamA is set (0x2),
        // neither view gets setGame again.
        if ((dirtyFlags & 0x9L) != 0) {
            mboundView1.setGame(game);
            mboundView2.setGame(game);
        }
        // 0xa is teamA 0x2 plus 0x8, and 0xc is teamB 0x4 plus 0x8, so each team reaches the
        // header only when it changed or on a full rebind.
        if ((dirtyFlags & 0xaL) != 0) {
            highlightsHeader.setTeamA(teamA);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            highlightsHeader.setTeamB(teamB);
        }
        // The header's setters only mark its flags; this call applies them now instead of on a
        // later frame.
        executeBindingsOn(highlightsHeader);
    }
}
