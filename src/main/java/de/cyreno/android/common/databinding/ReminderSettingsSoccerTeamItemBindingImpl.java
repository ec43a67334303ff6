/*
 * Fills one team-subscription row from a single team. setTeam stores the team, sets bit 0x1 under
 * the lock, notifies listeners and schedules a rebind. When either that bit or the full-rebind bit
 * is set, executeBindings takes and clears the flags and reloads the emblem and the name together.
 * A null team leaves both views with null content.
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

import de.cyreno.android.api.models.SoccerTeam;
import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;
import de.cyreno.android.common.ui.binding.CustomBindingAdapter;

/**
 * Slots: 0 root, 1 emblem, 2 name, 3 btnRemove (by id). Dirty bits: 0x1 team, 0x2 full rebind.
 */
public class ReminderSettingsSoccerTeamItemBindingImpl extends ReminderSettingsSoccerTeamItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the button is looked up by id; the emblem and name are found by their tags.
        sViewsWithIds.put(R.id.btnRemove, 3);
    }

    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;

    /**
     * All bits are set at first; the constructor's invalidateAll narrows this to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ReminderSettingsSoccerTeamItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ReminderSettingsSoccerTeamItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageButton) bindings[3]);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id returns false, signalling that it is not bound by this row.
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
        // 0x3 covers both bits, so the emblem and the name are refreshed as a pair. No per-view
        // mask is needed because both read only the team.
        if ((dirtyFlags & 0x3L) != 0) {
            CustomBindingAdapter.loadImage(this.mboundView1, team != null ? team.getImageMediumPhone() : null, 2);
            CustomBindingAdapter.setText(this.mboundView2, team != null ? team.getName() : null);
        }
    }
}
