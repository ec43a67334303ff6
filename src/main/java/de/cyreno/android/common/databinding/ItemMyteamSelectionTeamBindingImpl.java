/*
 * Binds a SoccerCompetitionTeam to a checkable row. The emblem and name come from the team, and
 * the row is checked when the team's id equals the value of a shared ObservableField holding the
 * selected id. That field is registered as observed local field 0, so when its value changes,
 * onFieldChange sets bit 0x1 and the base class schedules a rebind. The setters set bits 0x1 or
 * 0x2 directly. executeBindings reads and clears the flags under the lock, then redraws only the
 * parts whose inputs changed.
 */
package de.cyreno.android.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.common.BR;
import de.cyreno.android.common.ui.binding.CustomBindingAdapter;
import de.cyreno.android.common.ui.views.CheckableConstraintLayout;
import de.cyreno.android.common.ui.views.ShadowImageView;

import java8.util.Objects;

/**
 * Slots: 0 root, 1 emblem, 2 name. Local field 0 is the observed selectedTeamId. Dirty bits:
 * 0x1 selectedTeamId, 0x2 teamItem, 0x4 full rebind.
 */
public class ItemMyteamSelectionTeamBindingImpl extends ItemMyteamSelectionTeamBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final CheckableConstraintLayout mboundView0;
    @NonNull
    private final ShadowImageView mboundView1;
    @NonNull
    private final TextView mboundView2;

    private long mDirtyFlags = -1L;

    public ItemMyteamSelectionTeamBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemMyteamSelectionTeamBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved; updateRegistration(0, ...) uses it for the selected-id
        // observable.
        super(bindingComponent, root, 1);
        this.mboundView0 = (CheckableConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ShadowImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        if (BR.selectedTeamId == variableId) {
            //noinspection unchecked
            setSelectedTeamId((ObservableField<String>) variable);
        } else if (BR.teamItem == variableId) {
            setTeamItem((SoccerCompetitionTeam) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSelectedTeamId(@Nullable ObservableField<String> SelectedTeamId) {
        // Registration comes first. It drops the listener on any previous observable and listens
        // on the new one, and null just unregisters, so only the current field can trigger
        // rebinds.
        updateRegistration(0, SelectedTeamId);
        this.mSelectedTeamId = SelectedTeamId;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.selectedTeamId);
        super.requestRebind();
    }

    @Override
    public void setTeamItem(@Nullable SoccerCompetitionTeam TeamItem) {
        this.mTeamItem = TeamItem;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.teamItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // ObservableField.set notifies with BR._all, so a changed selection lands here; returning
        // true tells the base class to schedule a rebind.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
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
        SoccerCompetitionTeam teamItem = mTeamItem;
        ObservableField<String> selectedTeamId = mSelectedTeamId;
        // Mask 0x6 means the team changed or a full rebind is pending; a change to the selection
        // alone (0x1) skips reloading the emblem and name.
        if ((dirtyFlags & 0x6L) != 0) {
            CustomBindingAdapter.loadImage(this.mboundView1, teamItem != null ? teamItem.getImageMediumPhone() : null, 2);
            CustomBindingAdapter.setText(this.mboundView2, teamItem != null ? teamItem.getName() : null);
        }
        // Mask 0x7 includes the selection bit, so the checked state follows every selection
        // change. Example: a team id "a" with selected value "a" checks the row, and a later set
        // to "b" unchecks it. A missing team or observable always leaves the row unchecked. If
        // both ids are null, Objects.equals counts them equal and the row shows checked.
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView0.setChecked(teamItem != null && selectedTeamId != null
                    && Objects.equals(teamItem.getTeamId(), selectedTeamId.get()));
        }
    }
}
