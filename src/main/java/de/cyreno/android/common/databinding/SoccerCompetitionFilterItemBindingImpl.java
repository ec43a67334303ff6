/*
 * Binds a competition filter row: the name text, a checkbox for the selected state, and tap and
 * long-press handling on the row. The setters share markDirty, which ORs a bit into mDirtyFlags,
 * notifies the property and requests a rebind. executeBindings snapshots the bits and updates only
 * what changed. No observables are registered, so values change only through the setters.
 */
package de.cyreno.android.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.api.models.SoccerCompetition;
import de.cyreno.android.common.BR;
import de.cyreno.android.common.ui.binding.CustomBindingAdapter;

import java8.util.function.Consumer;
import java8.util.function.Predicate;

/**
 * Slots: 0 root (tap toggles the checkbox, long press), 1 checkbox (selected, onSelectionListener),
 * 2 name (competition).
 */
public class SoccerCompetitionFilterItemBindingImpl extends SoccerCompetitionFilterItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final View mboundView0;
    @NonNull
    private final CheckBox mboundView1;
    @NonNull
    private final TextView mboundView2;

    /* flag mapping: 0x1 competition, 0x2 selected, 0x4 onSelectionListener,
       0x8 onLongClickListener, 0x10 full rebind */
    private long mDirtyFlags = -1L;

    public SoccerCompetitionFilterItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three bound views by index: the row root, the checkbox and the name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SoccerCompetitionFilterItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots, since no variable here is observable. onFieldChange therefore
        // always returns false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CheckBox) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // A tap anywhere on the row toggles the checkbox. That fires its checked-change listener
        // and so reaches onSelectionListener when one is set.
        this.mboundView0.setOnClickListener(v -> mboundView1.toggle());
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit 0x10 remains, and each mask in executeBindings includes it.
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
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.competition == variableId) {
            setCompetition((SoccerCompetition) variable);
        } else if (BR.selected == variableId) {
            // safeUnbox turns a null Boolean into false, so clearing the variable unchecks the
            // box.
            setSelected(safeUnbox((Boolean) variable));
        } else if (BR.onSelectionListener == variableId) {
            setOnSelectionListener((Consumer<Boolean>) variable);
        } else if (BR.onLongClickListener == variableId) {
            setOnLongClickListener((Predicate<SoccerCompetition>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCompetition(@Nullable SoccerCompetition Competition) {
        this.mCompetition = Competition;
        markDirty(0x1L, BR.competition);
    }

    @Override
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        markDirty(0x2L, BR.selected);
    }

    @Override
    public void setOnSelectionListener(@Nullable Consumer<Boolean> OnSelectionListener) {
        this.mOnSelectionListener = OnSelectionListener;
        markDirty(0x4L, BR.onSelectionListener);
    }

    @Override
    public void setOnLongClickListener(@Nullable Predicate<SoccerCompetition> OnLongClickListener) {
        this.mOnLongClickListener = OnLongClickListener;
        markDirty(0x8L, BR.onLongClickListener);
    }

    /**
     * Shared by the four setters: the bit is set under the lock before the rebind is requested, so
     * the pass that follows sees it.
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
        final SoccerCompetition competition = mCompetition;
        final Consumer<Boolean> onSelectionListener = mOnSelectionListener;
        final Predicate<SoccerCompetition> onLongClickListener = mOnLongClickListener;
        // Listeners go in before the checked state, so a recycled row never reports to the
        // listener of its previous competition.
        if ((dirtyFlags & 0x14L) != 0) {
            // 0x14 is the listener bit plus full rebind. The consumer receives only the new
            // checked state, not the button.
            this.mboundView1.setOnCheckedChangeListener(onSelectionListener == null ? null
                    : (button, checked) -> onSelectionListener.accept(checked));
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // 0x19 includes the competition bit because the lambda captures the competition of
            // this pass, and a new competition needs a new lambda. The predicate's result becomes
            // the long-click return value, true meaning the press was consumed.
            this.mboundView0.setOnLongClickListener(onLongClickListener == null ? null
                    : v -> onLongClickListener.test(competition));
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // CompoundButton reports a real state change to the listener set above, so a changed
            // selected value also reaches onSelectionListener.
            this.mboundView1.setChecked(mSelected);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // A null competition passes null text to the adapter.
            CustomBindingAdapter.setText(mboundView2, competition == null ? null : competition.getCompetitionName());
        }
    }
}
