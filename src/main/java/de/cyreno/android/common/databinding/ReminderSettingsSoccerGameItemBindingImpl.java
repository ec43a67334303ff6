/*
 * Fills one game-subscription row from four inputs. Each setter stores its value, ORs one bit into
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears the flags under the
 * lock and refreshes only the views whose inputs changed; the bit set by invalidateAll forces
 * every view. Both icons, the paired team names, the day text and the kick-off time come from
 * those inputs, while the remove button is left to calling code.
 */
package de.cyreno.android.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;
import de.cyreno.android.common.epg.ui.EpgUtils;
import de.cyreno.android.common.ui.binding.CustomBindingAdapter;

import org.joda.time.DateTime;

/**
 * Slots: 0 root, 1 team A icon, 2 team B icon, 3 teams, 4 day (utils), 5 kick-off time,
 * 6 btnRemove (by id). Dirty bits: 0x1 game, 0x2 teamA, 0x4 teamB, 0x8 utils, 0x10 full rebind.
 */
public class ReminderSettingsSoccerGameItemBindingImpl extends ReminderSettingsSoccerGameItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the remove button is resolved by id; the other views are found through their
        // binding tags, which the constructor then clears.
        sViewsWithIds.put(R.id.btnRemove, 6);
    }

    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with the single
     * full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public ReminderSettingsSoccerGameItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ReminderSettingsSoccerGameItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageButton) bindings[6]);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so a new row shows its data even before any setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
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
        boolean variableSet = true;
        if (BR.game == variableId) {
            setGame((SoccerGame) variable);
        } else if (BR.teamA == variableId) {
            setTeamA((SoccerCompetitionTeam) variable);
        } else if (BR.teamB == variableId) {
            setTeamB((SoccerCompetitionTeam) variable);
        } else if (BR.utils == variableId) {
            setUtils((EpgUtils) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setGame(@Nullable SoccerGame Game) {
        this.mGame = Game;
        markDirty(0x1L, BR.game);
    }

    @Override
    public void setTeamA(@Nullable SoccerCompetitionTeam TeamA) {
        this.mTeamA = TeamA;
        markDirty(0x2L, BR.teamA);
    }

    @Override
    public void setTeamB(@Nullable SoccerCompetitionTeam TeamB) {
        this.mTeamB = TeamB;
        markDirty(0x4L, BR.teamB);
    }

    @Override
    public void setUtils(@Nullable EpgUtils Utils) {
        this.mUtils = Utils;
        markDirty(0x8L, BR.utils);
    }

    /**
     * Shared by all four setters. It sets the bit under the same lock that executeBindings uses to
     * read and clear the flags, so a bit set meanwhile is not lost. It then notifies listeners of
     * that property and schedules a rebind.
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
            mDirtyFlags = 0;
        }
        DateTime starttime = mGame != null ? mGame.getStarttime() : null;
        String teamAName = mTeamA != null ? mTeamA.getName() : null;
        String teamBName = mTeamB != null ? mTeamB.getName() : null;

        // Each mask is the full-rebind bit plus the bits of the inputs that view reads. For
        // example, setTeamA alone leaves 0x2, which matches 0x12 and 0x16, so only team A's icon
        // and the names text are refreshed.
        if ((dirtyFlags & 0x12L) != 0) {
            CustomBindingAdapter.loadImage(this.mboundView1, mTeamA != null ? mTeamA.getImageMediumPhone() : null, 2);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            CustomBindingAdapter.loadImage(this.mboundView2, mTeamB != null ? mTeamB.getImageMediumPhone() : null, 2);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            CustomBindingAdapter.setText(this.mboundView3, teamAName + " - " + teamBName);
        }
        // The day text needs both the helper and a start time. 0x19 combines the game, utils and
        // full-rebind bits, and if either input is missing the text is set to null.
        if ((dirtyFlags & 0x19L) != 0) {
            CustomBindingAdapter.setText(this.mboundView4, mUtils != null && starttime != null ? mUtils.getEpgDateText(starttime) : null);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // The time pattern comes from string resources and is read from the view's own
            // resources at bind time.
            CustomBindingAdapter.setTimeFormat(this.mboundView5, starttime, this.mboundView5.getResources().getString(R.string.generic_time_format));
        }
    }
}
