/*
 * Fills a team detail header from a SoccerTeam. The club emblem gets a content description and a
 * loaded image, and the fan count view gets a plural-aware text. setTeam or setVariable stores the
 * team and schedules a rebind. executeBindings applies all three updates together when the team
 * bit or the full-rebind bit is pending; with no team it uses a null name, a null image and 0
 * fans.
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

import de.cyreno.android.api.models.SoccerTeam;
import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;
import de.cyreno.android.common.ui.binding.CustomBindingAdapter;

/**
 * Slots: 0 root, 1 clubEmblem, 2 numberOfFans. Dirty bits: 0x1 team, 0x2 invalidateAll.
 */
public class ItemHeaderTeamDetailBindingImpl extends ItemHeaderTeamDetailBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public ItemHeaderTeamDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemHeaderTeamDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.clubEmblem.setTag(null);
        this.numberOfFans.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flags are read under the lock so that a bit set by a setter on another thread is
            // seen.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.team == variableId) {
            setTeam((SoccerTeam) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setTeam(@Nullable SoccerTeam Team) {
        this.mTeam = Team;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.team);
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
        SoccerTeam team = mTeam;
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: a team with 1 fan selects the plural form for 1 and formats 1 into it. A
            // null team gives 0 and the form the locale uses for 0.
            int fans = team != null ? team.getFanCount() : 0;
            // The description is formatted from the cd_icon_of string with the team name, or with
            // null when no team is set.
            this.clubEmblem.setContentDescription(this.clubEmblem.getResources().getString(R.string.cd_icon_of, team != null ? team.getName() : null));
            CustomBindingAdapter.loadImage(this.clubEmblem, team != null ? team.getImageLargePhone() : null, 2);
            CustomBindingAdapter.setText(this.numberOfFans, this.numberOfFans.getResources().getQuantityString(R.plurals.soccer_fans, fans, fans));
        }
    }
}
