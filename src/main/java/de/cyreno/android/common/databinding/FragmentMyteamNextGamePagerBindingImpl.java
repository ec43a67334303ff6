/*
 * Tracks which bindable variables changed in a bit mask, so that each pass of executeBindings
 * recomputes and writes only the views that depend on those bits. Each setter stores its value,
 * sets its bit under the instance lock, notifies property listeners and requests a rebind.
 * executeBindings then snapshots and clears the mask. It reads each team's name and medium phone
 * image and asks the text formatter for the date and time strings. It passes all of these to
 * CustomBindingAdapter and the live stream badge. Bit 0x20 stands for full invalidation and
 * appears in every mask test, so the first pass after construction fills every view.
 */
package de.cyreno.android.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.api.models.Channel;
import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;
import de.cyreno.android.common.livetv.ui.views.LiveStreamBadge;
import de.cyreno.android.common.soccer.team.SoccerTeamDetailNextGamesPagerAdapter;
import de.cyreno.android.common.ui.binding.CustomBindingAdapter;
import de.cyreno.android.common.ui.views.ShadowImageView;

import org.joda.time.DateTime;

public class FragmentMyteamNextGamePagerBindingImpl extends FragmentMyteamNextGamePagerBinding {
    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have no binding expression are located by id instead of by tag;
     * scheduledMatchContainer lands in slot 8 of the bindings array, after the eight views in
     * slots 0 to 7.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.scheduledMatchContainer, 8);
    }

    /**
     * gameDateView and gameTimeView come from slots 6 and 7, and only executeBindings writes their
     * text.
     */
    @NonNull
    private final TextView gameDateView;
    @NonNull
    private final TextView gameTimeView;
    /**
     * One bit per dirty input: 0x1 teamB, 0x2 teamA, 0x4 textFormatter, 0x8 game, 0x10 channel and
     * 0x20 full invalidation. It starts at -1, and the constructor's invalidateAll replaces that
     * with 0x20.
     */
    private long mDirtyFlags = -1;

    public FragmentMyteamNextGamePagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a nine-slot array with the views it finds by tag, or by id through
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentMyteamNextGamePagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, because none of these variables is registered for change
        // callbacks.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (LiveStreamBadge) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (LinearLayout) bindings[8]
                , (ShadowImageView) bindings[2]
                , (ShadowImageView) bindings[4]
        );
        // Clears the tags that mapBindings used to locate the views, now that the views are held
        // in fields; setRootTag then records this binding on the root view.
        this.clNextGameWrapper.setTag(null);
        this.liveTV.setTag(null);
        this.gameDateView = (TextView) bindings[6];
        this.gameDateView.setTag(null);
        this.gameTimeView = (TextView) bindings[7];
        this.gameTimeView.setTag(null);
        this.myClubName.setTag(null);
        this.opponentClubName.setTag(null);
        this.teamAClubEmblem.setTag(null);
        this.teamBClubEmblem.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x20 alone already matches every mask tested in
            // executeBindings.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including full invalidation, means executeBindings still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches a BR id to its typed setter. An unknown id returns false and changes nothing,
        // while a value of the wrong type fails its cast with ClassCastException.
        boolean variableSet = true;
        if (BR.teamB == variableId) {
            setTeamB((SoccerCompetitionTeam) variable);
        } else if (BR.teamA == variableId) {
            setTeamA((SoccerCompetitionTeam) variable);
        } else if (BR.textFormatter == variableId) {
            setTextFormatter((SoccerTeamDetailNextGamesPagerAdapter.NextGameTextFormatter) variable);
        } else if (BR.game == variableId) {
            setGame((SoccerGame) variable);
        } else if (BR.channel == variableId) {
            setChannel((Channel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTeamB(@Nullable SoccerCompetitionTeam TeamB) {
        // The field is written before its bit is set, so a later pass that sees 0x1 reads the new
        // team; the other setters keep the same order.
        this.mTeamB = TeamB;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding learn of the change first; requestRebind then schedules
        // executeBindings instead of running it in place.
        notifyPropertyChanged(BR.teamB);
        super.requestRebind();
    }

    @Override
    public void setTeamA(@Nullable SoccerCompetitionTeam TeamA) {
        this.mTeamA = TeamA;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.teamA);
        super.requestRebind();
    }

    @Override
    public void setTextFormatter(@Nullable SoccerTeamDetailNextGamesPagerAdapter.NextGameTextFormatter TextFormatter) {
        this.mTextFormatter = TextFormatter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.textFormatter);
        super.requestRebind();
    }

    @Override
    public void setGame(@Nullable SoccerGame Game) {
        this.mGame = Game;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.game);
        super.requestRebind();
    }

    @Override
    public void setChannel(@Nullable Channel Channel) {
        this.mChannel = Channel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.channel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the snapshot and clears the mask under the lock, so a setter that runs during this
        // pass sets fresh bits for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // teamB
        SoccerCompetitionTeam teamB = mTeamB;
        // teamB.name
        String teamBName = null;
        // teamB.imageMediumPhone
        String teamBImageMediumPhone = null;
        // teamA
        SoccerCompetitionTeam teamA = mTeamA;
        // teamA.imageMediumPhone
        String teamAImageMediumPhone = null;
        // teamA.name
        String teamAName = null;
        // textFormatter
        SoccerTeamDetailNextGamesPagerAdapter.NextGameTextFormatter textFormatter = mTextFormatter;
        // gameTime
        String gameTime = null;
        // game
        SoccerGame game = mGame;
        // gameDate
        String gameDate = null;
        // channel
        Channel channel = mChannel;


        // 0x21 means teamB changed or a full invalidation. A null team leaves the name and image
        // null, and those nulls are still written to the opponent views below.
        if ((dirtyFlags & 0x21L) != 0) {
            if (teamB != null) {
                // read teamB.imageMediumPhone
                teamBImageMediumPhone = teamB.getImageMediumPhone();
                // read teamB.name
                teamBName = teamB.getName();
            }
        }
        // 0x22 means teamA changed or a full invalidation, and the same null handling applies as
        // for team B.
        if ((dirtyFlags & 0x22L) != 0) {
            if (teamA != null) {
                // read teamA.imageMediumPhone
                teamAImageMediumPhone = teamA.getImageMediumPhone();
                // read teamA.name
                teamAName = teamA.getName();
            }
        }
        // 0x3c covers the formatter, game, channel and full invalidation, because the time string
        // depends on all three. With no game, the formatter still receives a null start time.
        if ((dirtyFlags & 0x3cL) != 0) {
            // read game.starttime
            DateTime starttime = null;
            if (game != null) {
                starttime = game.getStarttime();
            }
            if (textFormatter != null) {
                // read textFormatter.getGameTimeString(game.starttime, channel)
                gameTime = textFormatter.getGameTimeString(starttime, channel);
            }
            // The date depends only on the formatter and the game, so 0x2c leaves out the channel
            // bit. For example, a lone setChannel gives 0x10, which passes 0x3c and 0x30 but not
            // 0x2c, so the time and badge refresh while the date view keeps its old text.
            if ((dirtyFlags & 0x2cL) != 0) {
                if (textFormatter != null) {
                    // read textFormatter.getGameDateString(starttime)
                    gameDate = textFormatter.getGameDateString(starttime);
                }
            }
        }
        // The badge depends only on the channel, or on a full invalidation.
        if ((dirtyFlags & 0x30L) != 0) {
            this.liveTV.setChannel(channel);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            CustomBindingAdapter.setText(this.gameDateView, gameDate);
        }
        if ((dirtyFlags & 0x3cL) != 0) {
            CustomBindingAdapter.setText(this.gameTimeView, gameTime);
        }
        // Team A fills the my-club name and emblem here, and team B fills the opponent side below;
        // both pass the same last argument, 2, to loadImage.
        if ((dirtyFlags & 0x22L) != 0) {
            CustomBindingAdapter.setText(this.myClubName, teamAName);
            CustomBindingAdapter.loadImage(this.teamAClubEmblem, teamAImageMediumPhone, 2);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            CustomBindingAdapter.setText(this.opponentClubName, teamBName);
            CustomBindingAdapter.loadImage(this.teamBClubEmblem, teamBImageMediumPhone, 2);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
