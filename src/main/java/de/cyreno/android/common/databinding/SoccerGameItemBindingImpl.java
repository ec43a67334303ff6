/*
 * Binds a soccer game row: each setter stores its model and sets a bit in mDirtyFlags,
 * requestRebind schedules executeBindings, and that method reads the models once and writes only
 * views whose inputs changed. Team names and images come from the two teams, the live badge gets
 * the channel and an end time taken from the broadcast or set two hours after kickoff, and the
 * score and start time views get the game. A separator image is shown only for running or upcoming
 * games whose game or team push LiveData holds true. Both LiveData objects are observed, so a
 * change in either triggers a new pass.
 */
package de.cyreno.android.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.api.models.Channel;
import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;
import de.cyreno.android.common.livetv.ui.views.LiveStreamBadge;
import de.cyreno.android.common.soccer.push.SoccerPushLiveData;
import de.cyreno.android.common.soccer.views.SoccerScoreView;
import de.cyreno.android.common.soccer.views.SoccerStarttimeView;
import de.cyreno.android.common.ui.binding.CustomBindingAdapter;
import de.cyreno.android.common.ui.views.ShadowImageView;

import org.joda.time.DateTime;

public class SoccerGameItemBindingImpl extends SoccerGameItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // teamPoints is found by its id rather than by a binding tag, and this table places it at
        // index 9 of the mapped array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.teamPoints, 9);
    }

    /**
     * Pending work as bits. 0x1 and 0x2 mark the game and team push LiveData, and 0x4 through 0x80
     * mark teamB, teamA, broadcast, pushLiveData, game and channel. 0x100 means rebind everything,
     * and higher bits exist only inside executeBindings as branch results. The field starts at -1
     * (all bits) until the constructor's invalidateAll narrows it to 0x100.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    private final ImageView separatorView;

    public SoccerGameItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 10 slots: 0 root, 1 badge, 2 nameA, 3 iconA, 4 score, 5 iconB, 6
        // nameB, 7 starttime, 8 separator, 9 teamPoints.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SoccerGameItemBindingImpl(DataBindingComponent bindingComponent,
                                      View root, Object[] bindings) {
        // The 2 reserves the LiveData slots used by updateLiveDataRegistration: 0 for game push
        // and 1 for team push.
        super(bindingComponent, root, 2,
                (LiveStreamBadge) bindings[1],
                (ShadowImageView) bindings[3],
                (ShadowImageView) bindings[5],
                (TextView) bindings[2],
                (TextView) bindings[6],
                (SoccerScoreView) bindings[4],
                (SoccerStarttimeView) bindings[7],
                (LinearLayout) bindings[9]);

        // Each tag is cleared once the view has been found, removing the binding marker
        // mapBindings read.
        this.badge.setTag(null);
        this.iconA.setTag(null);
        this.iconB.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.separatorView = (ImageView) bindings[8];
        this.separatorView.setTag(null);
        this.nameA.setTag(null);
        this.nameB.setTag(null);
        this.score.setTag(null);
        this.starttime.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is part of every mask tested in executeBindings, so the next pass writes all
            // views.
            mDirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Routes a generic variable id to its typed setter. An object of the wrong type fails at
        // the cast, and an unknown id returns false so the caller knows the value was not taken.
        if (BR.teamB == variableId) {
            setTeamB((SoccerCompetitionTeam) variable);
        } else if (BR.teamA == variableId) {
            setTeamA((SoccerCompetitionTeam) variable);
        } else if (BR.broadcast == variableId) {
            setBroadcast((Broadcast) variable);
        } else if (BR.pushLiveData == variableId) {
            setPushLiveData((SoccerPushLiveData) variable);
        } else if (BR.game == variableId) {
            setGame((SoccerGame) variable);
        } else if (BR.channel == variableId) {
            setChannel((Channel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setTeamB(@Nullable SoccerCompetitionTeam teamB) {
        // The field is stored before its bit is set under the lock, so a pass that clears 0x4
        // reads this team.
        this.mTeamB = teamB;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies callbacks for BR.teamB, then requestRebind schedules a pass. The other five
        // setters repeat this pattern with bits 0x8 to 0x80.
        notifyPropertyChanged(BR.teamB);
        super.requestRebind();
    }

    @Override
    public void setTeamA(@Nullable SoccerCompetitionTeam teamA) {
        this.mTeamA = teamA;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.teamA);
        super.requestRebind();
    }

    @Override
    public void setBroadcast(@Nullable Broadcast broadcast) {
        this.mBroadcast = broadcast;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.broadcast);
        super.requestRebind();
    }

    @Override
    public void setPushLiveData(@Nullable SoccerPushLiveData pushLiveData) {
        this.mPushLiveData = pushLiveData;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.pushLiveData);
        super.requestRebind();
    }

    @Override
    public void setGame(@Nullable SoccerGame game) {
        this.mGame = game;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.game);
        super.requestRebind();
    }

    @Override
    public void setChannel(@Nullable Channel channel) {
        this.mChannel = channel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.channel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration; any other id reports no
        // change.
        switch (localFieldId) {
            case 0:
                return onChangePushLiveDataIsGamePushEnabledGame((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangePushLiveDataIsTeamPushEnabledTeamATeamB((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangePushLiveDataIsGamePushEnabledGame(LiveData<Boolean> PushLiveDataIsGamePushEnabledGame, int fieldId) {
        // LiveData changes arrive with BR._all. Marking 0x1 and returning true makes the base
        // class request a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePushLiveDataIsTeamPushEnabledTeamATeamB(LiveData<Boolean> PushLiveDataIsTeamPushEnabledTeamATeamB, int fieldId) {
        // Marks 0x2, which lies inside the 0x16f mask, so the separator is recomputed.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a setter called during this pass
        // schedules a further pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SoccerCompetitionTeam teamB = mTeamB;
        SoccerCompetitionTeam teamA = mTeamA;
        Broadcast broadcast = mBroadcast;
        SoccerPushLiveData pushLiveData = mPushLiveData;
        SoccerGame game = mGame;
        Channel channel = mChannel;

        String teamBNickname = null;
        String teamBImageSmallPhone = null;
        // 0x104 means teamB changed or a full rebind is pending; a null team leaves both name and
        // image null.
        if ((dirtyFlags & 0x104L) != 0L && teamB != null) {
            teamBNickname = teamB.getNickname();
            teamBImageSmallPhone = teamB.getImageSmallPhone();
        }
        String teamANickname = null;
        String teamAImageSmallPhone = null;
        if ((dirtyFlags & 0x108L) != 0L && teamA != null) {
            teamANickname = teamA.getNickname();
            teamAImageSmallPhone = teamA.getImageSmallPhone();
        }
        DateTime broadcastEndtime = null;
        boolean endtimeIsNull = false;
        // 0x150 covers broadcast, game and a full rebind. 0x400 is set when the broadcast or its
        // end time is missing, 0x200 otherwise, and only 0x400 leads to the two-hour fallback.
        if ((dirtyFlags & 0x150L) != 0L) {
            if (broadcast != null) {
                broadcastEndtime = broadcast.getEndtime();
            }
            endtimeIsNull = broadcastEndtime == null;
            if ((dirtyFlags & 0x150L) != 0) {
                if (endtimeIsNull) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        }
        boolean gameIsRunning = false;
        // 0x16f covers every separator input: both push slots, both teams, push data and game. A
        // running game sets 0x10000; otherwise 0x8000 requests the start time check.
        if ((dirtyFlags & 0x16fL) != 0) {
            gameIsRunning = game != null && game.isRunning();
            if ((dirtyFlags & 0x16fL) != 0) {
                if (gameIsRunning) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
        }
        DateTime starttimePlusH = null;
        boolean starttimeIsAfterNow = false;
        // The start time is read only when a fallback end (0x400) or an upcoming check (0x8000) is
        // needed. Example: with no end time and kickoff at 20:00, starttimePlusH is 22:00, and a
        // non-running game kicking off tomorrow gives starttimeIsAfterNow true.
        if ((dirtyFlags & 0x8400L) != 0L) {
            DateTime gameStarttime = (game != null) ? game.getStarttime() : null;
            starttimePlusH = ((dirtyFlags & 0x400L) != 0L && gameStarttime != null) ? gameStarttime.plusHours(2) : null;
            starttimeIsAfterNow = (dirtyFlags & 0x8000L) != 0L && gameStarttime != null && gameStarttime.isAfterNow();
        }
        // Without a broadcast end time the badge assumes the game ends two hours after kickoff
        DateTime badgeEndtime = null;
        if ((dirtyFlags & 0x150L) != 0L) {
            badgeEndtime = endtimeIsNull ? starttimePlusH : broadcastEndtime;
        }
        boolean runningOrUpcoming = false;
        if ((dirtyFlags & 0x16fL) != 0L) {
            // 0x4000 (running or upcoming) enables the push lookups, while 0x2000 skips them and
            // leaves pushIsActive false.
            runningOrUpcoming = gameIsRunning || starttimeIsAfterNow;
            if ((dirtyFlags & 0x16fL) != 0) {
                if (runningOrUpcoming) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        }
        boolean gamePushEnabledValue = false;
        if ((dirtyFlags & 0x4000L) != 0) {
            // Registering slot 0 observes the returned LiveData, so later value changes rebind
            // through onFieldChange. A null LiveData drops the earlier registration, and safeUnbox
            // turns a null value into false.
            LiveData<Boolean> gamePushEnabled = (pushLiveData != null) ? pushLiveData.isGamePushEnabled(game) : null;
            updateLiveDataRegistration(0, gamePushEnabled);
            gamePushEnabledValue = ViewDataBinding.safeUnbox((gamePushEnabled != null) ? gamePushEnabled.getValue() : null);
            if ((dirtyFlags & 0x4000L) != 0) {
                if (gamePushEnabledValue) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
        }
        // Team push is only looked up when game push is off
        boolean teamPushEnabledValue = false;
        if ((dirtyFlags & 0x20000L) != 0L) {
            // Example: game push false sets 0x20000, so teams A and B are queried here; if that
            // LiveData holds true, pushIsActive becomes true.
            LiveData<Boolean> teamPushEnabled = (pushLiveData != null) ? pushLiveData.isTeamPushEnabled(teamA, teamB) : null;
            updateLiveDataRegistration(1, teamPushEnabled);
            teamPushEnabledValue = ViewDataBinding.safeUnbox((teamPushEnabled != null) ? teamPushEnabled.getValue() : null);
        }
        boolean pushIsActive = false;
        if ((dirtyFlags & 0x4000L) != 0) {
            pushIsActive = gamePushEnabledValue || teamPushEnabledValue;
        }
        // The icon is shown for running or upcoming games with push enabled
        int separatorViewVisibility = View.VISIBLE;
        if ((dirtyFlags & 0x16fL) != 0) {
            // Example: an upcoming game with team push on gives VISIBLE, while a running game with
            // neither push on gives GONE, so the separator takes no space.
            boolean showSeparatorView = runningOrUpcoming && pushIsActive;
            if ((dirtyFlags & 0x16fL) != 0) {
                if (showSeparatorView) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            separatorViewVisibility = showSeparatorView ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x180L) != 0) {
            // A channel change (0x80) or a full rebind updates both the badge and the start time
            // view.
            this.badge.setChannel(channel);
            starttime.setChannel(channel);
        }
        if ((dirtyFlags & 0x150L) != 0) {
            this.badge.setEndtime(badgeEndtime);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            CustomBindingAdapter.loadImage(this.iconA, teamAImageSmallPhone);
            CustomBindingAdapter.setText(nameA, teamANickname);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            CustomBindingAdapter.loadImage(this.iconB, teamBImageSmallPhone);
            CustomBindingAdapter.setText(nameB, teamBNickname);
        }
        if ((dirtyFlags & 0x16fL) != 0) {
            // Written whenever any separator input changed, including a value change in LiveData
            // slot 0 or 1.
            this.separatorView.setVisibility(separatorViewVisibility);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            // The score and start time views both take the same game, and a null game is passed on
            // as is.
            score.setGame(game);
            starttime.setGame(game);
        }
    }
}
