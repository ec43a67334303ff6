/*
 * Binds two teams, a game score and a live-TV overlay onto a layout of team icons, team names, a
 * score view and an overlay container that hosts an included link layout. Each setter stores its
 * value, sets one bit in mDirtyFlags and requests a rebind. executeBindings later snapshots and
 * clears those bits, reads only the values whose bits are set, pushes them to the views and to the
 * included binding, and then runs that binding's own pass. The game is an ObservableField watched
 * in local slot 0, so changes to its value mark bit 0x1 through onFieldChange. Taps on the four
 * team views arrive as numbered callbacks that hand team A or team B to the current team click
 * consumer.
 */
package de.cyreno.android.common.databinding;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;

import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.api.models.Channel;
import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;
import de.cyreno.android.common.soccer.views.SoccerScoreView;
import de.cyreno.android.common.ui.views.MaxWidthFrameLayout;

import java8.util.function.BiConsumer;
import java8.util.function.Consumer;

public class SoccerTeamScoreBindingImpl extends SoccerTeamScoreBinding implements de.cyreno.android.common.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Nine slots cover every mapped view. setIncludes(6, ...) marks the view at index 6, the
        // overlay container, as the parent of the included overlay link layout, whose binding
        // lands in slot 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(6, new String[]{"soccer_livetv_overlay_link"}, new int[]{7}, new int[]{R.layout.soccer_livetv_overlay_link});

        sViewsWithIds = new android.util.SparseIntArray();
        // The barrier has an id but no bound values. Slot 8 only lets the constructor hand it to
        // the superclass.
        sViewsWithIds.put(R.id.bottomBarrier, 8);
    }

    /**
     * Bits: 0x1 game, 0x2 team B, 0x4 team click consumer, 0x8 live-TV consumer, 0x10 team A, 0x20
     * broadcast, 0x40 showOverlay, 0x80 channel, and 0x100 full rebind. 0x200 and 0x400 are only
     * ever set on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @Nullable
    private final SoccerLivetvOverlayLinkBinding livetvOverlayLinkBinding;

    @Nullable
    private final android.view.View.OnClickListener teamAIconClickListener;

    @Nullable
    private final android.view.View.OnClickListener teamANameClickListener;

    @Nullable
    private final android.view.View.OnClickListener teamBIconClickListener;

    @Nullable
    private final android.view.View.OnClickListener teamBNameClickListener;

    public SoccerTeamScoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a nine-entry array, whose indices
        // the private constructor casts to concrete view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SoccerTeamScoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves the single observable slot that setGame registers
        // the game field in.
        super(bindingComponent, root, 1, (androidx.constraintlayout.widget.Barrier) bindings[8], (MaxWidthFrameLayout) bindings[6], (SoccerScoreView) bindings[3], (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.ImageView) bindings[4], (android.widget.TextView) bindings[5]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.livetvOverlayLinkBinding = (SoccerLivetvOverlayLinkBinding) bindings[7];
        // Registers the included overlay binding as a child of this binding, so it is handled
        // together with this one.
        setContainedBinding(this.livetvOverlayLinkBinding);
        overlayContainer.setTag(null);
        scoreView.setTag(null);
        teamAIcon.setTag(null);
        teamAName.setTag(null);
        teamBIcon.setTag(null);
        teamBName.setTag(null);
        setRootTag(root);
        // listeners
        teamAIconClickListener = new de.cyreno.android.common.generated.callback.OnClickListener(this, 1);
        teamBIconClickListener = new de.cyreno.android.common.generated.callback.OnClickListener(this, 3);
        teamBNameClickListener = new de.cyreno.android.common.generated.callback.OnClickListener(this, 4);
        teamANameClickListener = new de.cyreno.android.common.generated.callback.OnClickListener(this, 2);
        // Schedules the first pass with every view marked dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 is 0x100, the full-rebind bit. Every mask tested in executeBindings includes it,
            // so the next pass sets every view. Plain assignment is enough because this bit
            // already covers all the others.
            mDirtyFlags = 256;
        }
        // The included binding is invalidated as well, because its views receive values forwarded
        // from this binding.
        livetvOverlayLinkBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Work is pending if this binding or its included overlay binding still has dirty
            // bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (livetvOverlayLinkBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for an unknown variable id, so the caller can tell that the variable was
        // not taken.
        boolean variableSet = true;
        if (BR.teamB == variableId) {
            setTeamB((SoccerCompetitionTeam) variable);
        } else if (BR.onTeamClickListener == variableId) {
            setOnTeamClickListener((Consumer<SoccerCompetitionTeam>) variable);
        } else if (BR.onLiveTvClickListener == variableId) {
            setOnLiveTvClickListener((BiConsumer<Context, Channel>) variable);
        } else if (BR.teamA == variableId) {
            setTeamA((SoccerCompetitionTeam) variable);
        } else if (BR.broadcast == variableId) {
            setBroadcast((Broadcast) variable);
        } else if (BR.showOverlay == variableId) {
            // The Boolean is unboxed to call setShowOverlay(boolean), so a null variable here
            // throws NullPointerException.
            setShowOverlay((Boolean) variable);
        } else if (BR.game == variableId) {
            setGame((ObservableField<SoccerGame>) variable);
        } else if (BR.channel == variableId) {
            setChannel((Channel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTeamB(@Nullable SoccerCompetitionTeam TeamB) {
        // Every setter follows the same pattern: store the value, set its dirty bit under the
        // lock, notify observers of the property, then request a rebind.
        this.mTeamB = TeamB;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.teamB);
        super.requestRebind();
    }

    @Override
    public void setOnTeamClickListener(@Nullable Consumer<SoccerCompetitionTeam> OnTeamClickListener) {
        this.mOnTeamClickListener = OnTeamClickListener;
        synchronized (this) {
            // No mask in executeBindings tests 0x4. The consumer is read when a tap happens, so
            // replacing it needs no view update.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onTeamClickListener);
        super.requestRebind();
    }

    @Override
    public void setOnLiveTvClickListener(@Nullable BiConsumer<Context, Channel> OnLiveTvClickListener) {
        this.mOnLiveTvClickListener = OnLiveTvClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.onLiveTvClickListener);
        super.requestRebind();
    }

    @Override
    public void setTeamA(@Nullable SoccerCompetitionTeam TeamA) {
        this.mTeamA = TeamA;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.teamA);
        super.requestRebind();
    }

    @Override
    public void setBroadcast(@Nullable Broadcast Broadcast) {
        this.mBroadcast = Broadcast;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.broadcast);
        super.requestRebind();
    }

    @Override
    public void setShowOverlay(boolean ShowOverlay) {
        this.mShowOverlay = ShowOverlay;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.showOverlay);
        super.requestRebind();
    }

    @Override
    public void setGame(@Nullable ObservableField<SoccerGame> Game) {
        // Moves the slot-0 listener from the previous ObservableField to the new one, so that
        // later set() calls on it reach onFieldChange. Passing null only drops the old
        // registration.
        updateRegistration(0, Game);
        this.mGame = Game;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.game);
        super.requestRebind();
    }

    @Override
    public void setChannel(@Nullable Channel Channel) {
        this.mChannel = Channel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.channel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.livetvOverlayLinkBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, so any other slot id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeGame((ObservableField<SoccerGame>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeGame(ObservableField<SoccerGame> Game, int fieldId) {
        boolean result;
        // Only a whole-value notification (BR._all), such as the one raised by
        // ObservableField.set, marks the game dirty. Any other field id returns false and does not
        // trigger a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking the flags and clearing them under one lock means a setter that runs during this
        // pass sets bits for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The fields are copied into locals so that the whole pass works on one consistent set of
        // values.
        SoccerCompetitionTeam TeamB = mTeamB;
        BiConsumer<Context, Channel> OnLiveTvClickListener = mOnLiveTvClickListener;
        SoccerCompetitionTeam TeamA = mTeamA;
        Broadcast Broadcast = mBroadcast;
        boolean ShowOverlay = mShowOverlay;
        ObservableField<SoccerGame> Game = mGame;
        Channel Channel = mChannel;

        String teamBTeamImageMediumPhone = null;
        String teamBTeamName = null;
        String teamATeamImageMediumPhone = null;
        int overlayContainerVisibility = 0;
        String teamATeamName = null;
        SoccerGame gameGet = null;

        // 0x102 is the team B bit or the full-rebind bit. If TeamB is null, its image URL and name
        // stay null, and they are still passed on below, which clears the team B views. For
        // example, setTeamB(null) sets 0x2, so loadImage gets a null URL along with the
        // placeholder drawable.
        if ((dirtyFlags & 0x102L) != 0) {
            if (TeamB != null) {
                // read TeamB.imageMediumPhone
                teamBTeamImageMediumPhone = TeamB.getImageMediumPhone();
                // read TeamB.name
                teamBTeamName = TeamB.getName();
            }
        }
        if ((dirtyFlags & 0x110L) != 0) {
            if (TeamA != null) {
                // read TeamA.imageMediumPhone
                teamATeamImageMediumPhone = TeamA.getImageMediumPhone();
                // read TeamA.name
                teamATeamName = TeamA.getName();
            }
        }
        // 0x140 is the showOverlay bit or the full-rebind bit. The 0x400 and 0x200 bits are set
        // only on the local copy, and no later mask tests them.
        if ((dirtyFlags & 0x140L) != 0) {
            if ((dirtyFlags & 0x140L) != 0) {
                if (ShowOverlay) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            // For example, ShowOverlay false gives GONE, so the container also gives up its layout
            // space.
            overlayContainerVisibility = ShowOverlay ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // A null Game leaves gameGet null, and the score view then receives null.
        if ((dirtyFlags & 0x101L) != 0) {
            if (Game != null) {
                // read Game.get()
                gameGet = Game.get();
            }
        }

        // Each forwarded value goes through a setter of the included binding, which marks that
        // binding's own dirty bits. Those views update in the executeBindingsOn call at the end.
        if ((dirtyFlags & 0x120L) != 0) {
            this.livetvOverlayLinkBinding.setBroadcast(Broadcast);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            this.livetvOverlayLinkBinding.setChannel(Channel);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            this.livetvOverlayLinkBinding.setOnClickListener(OnLiveTvClickListener);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            this.overlayContainer.setVisibility(overlayContainerVisibility);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            this.scoreView.setGame(gameGet);
        }
        // The four listener objects never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x100L) != 0) {
            this.teamAIcon.setOnClickListener(this.teamAIconClickListener);
            this.teamAName.setOnClickListener(this.teamANameClickListener);
            this.teamBIcon.setOnClickListener(this.teamBIconClickListener);
            this.teamBName.setOnClickListener(this.teamBNameClickListener);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            // The team image URL is loaded into the icon, with the ic_my_team_empty drawable as
            // the fallback image. The third argument is passed through unchanged.
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.loadImage(this.teamAIcon, teamATeamImageMediumPhone, 2, getDrawableFromResource(this.teamAIcon, R.drawable.ic_my_team_empty));
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.teamAName, teamATeamName);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.loadImage(this.teamBIcon, teamBTeamImageMediumPhone, 2, getDrawableFromResource(this.teamBIcon, R.drawable.ic_my_team_empty));
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.teamBName, teamBTeamName);
        }
        // Runs the included binding's pending pass right away, so the overlay matches the values
        // forwarded above before this method returns.
        executeBindingsOn(livetvOverlayLinkBinding);
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Ids 1 and 2 report team A, and ids 3 and 4 report team B. The team and the consumer are
        // read at tap time, so a null team is still passed on, and a tap with no consumer set does
        // nothing.
        switch (sourceId) {
            case 1: {
                SoccerCompetitionTeam teamA = mTeamA;
                Consumer<SoccerCompetitionTeam> onTeamClickListener = mOnTeamClickListener;
                if (onTeamClickListener != null) {
                    onTeamClickListener.accept(teamA);
                }
                break;
            }
            case 2: {
                SoccerCompetitionTeam teamA = mTeamA;
                Consumer<SoccerCompetitionTeam> onTeamClickListener = mOnTeamClickListener;
                if (onTeamClickListener != null) {
                    onTeamClickListener.accept(teamA);
                }
                break;
            }
            case 3: {
                SoccerCompetitionTeam teamB = mTeamB;
                Consumer<SoccerCompetitionTeam> onTeamClickListener = mOnTeamClickListener;
                if (onTeamClickListener != null) {
                    onTeamClickListener.accept(teamB);
                }
                break;
            }
            case 4: {
                SoccerCompetitionTeam teamB = mTeamB;
                Consumer<SoccerCompetitionTeam> onTeamClickListener = mOnTeamClickListener;
                if (onTeamClickListener != null) {
                    onTeamClickListener.accept(teamB);
                }
                break;
            }
        }
    }
}
