/*
 * Keeps two radio buttons checked according to an observed selection value. setSelection registers
 * the ObservableField in observed slot 0, so a later change on that field reaches onFieldChange
 * and marks the same dirty bit the setter does. executeBindings reads the field's current value,
 * checking radioTips for TIPS and radioTop10 for TOP10. The radio group itself is only located and
 * never bound.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;

public class EpgHighlightsSwitchBindingImpl extends EpgHighlightsSwitchBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The radio group has an id but no binding, so it takes slot 3 of the four that
        // mapBindings fills.
        sViewsWithIds.put(R.id.radio, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    // default constructors
    public EpgHighlightsSwitchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private EpgHighlightsSwitchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed slots; selection uses slot 0.
        super(bindingComponent, root, 1
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.RadioButton) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.radioTips.setTag(null);
        this.radioTop10.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is full refresh and 0x1 is selection; executeBindings tests both through
                // mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
          if (BR.selection == variableId) {
            setSelection((androidx.databinding.ObservableField<de.cyreno.android.common.epg.ui.highlights.HighlightsContentView>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSelection(@Nullable androidx.databinding.ObservableField<de.cyreno.android.common.epg.ui.highlights.HighlightsContentView> Selection) {
        // Done before storing, so observation moves from the previous field to the new one; a null
        // argument just stops observing the old field.
        updateRegistration(0, Selection);
         this.mSelection = Selection;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.selection);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot, so any other id is reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeSelection((androidx.databinding.ObservableField<de.cyreno.android.common.epg.ui.highlights.HighlightsContentView>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelection(androidx.databinding.ObservableField<de.cyreno.android.common.epg.ui.highlights.HighlightsContentView> Selection, int fieldId) {
        // Only a fieldId equal to BR._all marks selection dirty and returns true, which lets the
        // base class schedule a rebind; any other id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selectionBoolean1Selection = false;
        androidx.databinding.ObservableField<de.cyreno.android.common.epg.ui.highlights.HighlightsContentView> selection = mSelection;
        boolean selectionBoolean = false;
        de.cyreno.android.common.epg.ui.highlights.HighlightsContentView selection1GetSelection = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null field or a null value leaves both comparisons false, so both buttons end
                // up unchecked.
                if (selection != null) {
                    // read Selection.get()
                    selection1GetSelection = selection.get();
                }


                // read (Selection.get()) == (HighlightsContentView.TOP10)
                selectionBoolean = (selection1GetSelection) == (de.cyreno.android.common.epg.ui.highlights.HighlightsContentView.TOP10);
                // read (Selection.get()) == (HighlightsContentView.TIPS)
                selectionBoolean1Selection = (selection1GetSelection) == (de.cyreno.android.common.epg.ui.highlights.HighlightsContentView.TIPS);
        }
        // Example: a value of TOP10 leaves radioTips unchecked and checks radioTop10; a value that
        // is neither TIPS nor TOP10 unchecks both.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioTips, selectionBoolean1Selection);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioTop10, selectionBoolean);
        }
    }
}
