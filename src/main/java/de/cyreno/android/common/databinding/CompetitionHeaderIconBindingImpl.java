/*
 * Fills a competition header from one SoccerCompetition: the image from getImageMediumPhoneGray
 * goes to the ImageView and the competition name to the TextView. setCompetition and invalidateAll
 * each set a bit in the locked mDirtyFlags word and request a rebind. executeBindings later takes
 * and clears that word and writes both views when either bit is set, passing null to both adapters
 * when no competition is present.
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

import de.cyreno.android.api.models.SoccerCompetition;
import de.cyreno.android.common.BR;
import de.cyreno.android.common.ui.binding.CustomBindingAdapter;

/**
 * Slots: 0 root, 1 logo, 2 name. Dirty bits: 0x1 competition, 0x2 full rebind.
 */
public class CompetitionHeaderIconBindingImpl extends CompetitionHeaderIconBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;

    /**
     * Every bit starts set, so the binding is pending until the constructor's invalidateAll
     * narrows the word to 0x2.
     */
    private long mDirtyFlags = -1L;

    public CompetitionHeaderIconBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are collected, one per tagged view, with no include or id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CompetitionHeaderIconBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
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
        if (BR.competition == variableId) {
            setCompetition((SoccerCompetition) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setCompetition(@Nullable SoccerCompetition Competition) {
        this.mCompetition = Competition;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners registered for the competition property hear of the change before the rebind
        // is scheduled.
        notifyPropertyChanged(BR.competition);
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
        SoccerCompetition competition = mCompetition;
        // Mask 0x3 covers the competition bit and the full-rebind bit: right after construction
        // the flags are 0x2, and 0x2 & 0x3 = 0x2, so both views are filled even when no
        // competition was ever set.
        if ((dirtyFlags & 0x3L) != 0) {
            CustomBindingAdapter.loadImage(mboundView1, competition == null ? null : competition.getImageMediumPhoneGray());
            CustomBindingAdapter.setText(mboundView2, competition == null ? null : competition.getCompetitionName());
        }
    }
}
