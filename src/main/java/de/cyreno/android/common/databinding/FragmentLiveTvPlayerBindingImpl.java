/*
 * Binds the player layout to one LiveData integer that shifts the player container sideways. The
 * setter registers the LiveData in observer slot 0 and sets dirty bit 0x1. A later change to its
 * value sets that bit again through onFieldChange, and executeBindings then applies the value as
 * the container's horizontal translation.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.common.BR;

public class FragmentLiveTvPlayerBindingImpl extends FragmentLiveTvPlayerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id. Both bound views, including the container, are found through
        // their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = -1L;

    public FragmentLiveTvPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two bound views: the root at index 0 and the player container at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentLiveTvPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The container is a bound view too, so its binding tag is cleared like the root's.
        this.playerContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the full-refresh bit. It is part of the 0x3 mask, so the first pass
                // applies the translation.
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
        if (BR.playerTranslation == variableId) {
            setPlayerTranslation((androidx.lifecycle.LiveData<java.lang.Integer>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlayerTranslation(@Nullable androidx.lifecycle.LiveData<java.lang.Integer> PlayerTranslation) {
        // Slot 0 must match the case in onFieldChange. The LiveData is only observed while the
        // binding has a lifecycle owner.
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<?>) PlayerTranslation);
        this.mPlayerTranslation = PlayerTranslation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.playerTranslation);
        super.requestRebind();
    }

    private boolean onChangePlayerTranslation(androidx.lifecycle.LiveData<java.lang.Integer> PlayerTranslation, int fieldId) {
        // Only a whole-value change, signalled by BR._all, marks the translation dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePlayerTranslation((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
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
        androidx.lifecycle.LiveData<java.lang.Integer> playerTranslation = mPlayerTranslation;
        java.lang.Integer playerTranslationValue = playerTranslation != null ? playerTranslation.getValue() : null;
        // safeUnbox maps a null LiveData or an unset value to 0, so the container returns to no
        // offset. A value of 120 moves it 120 pixels to the right.
        if ((dirtyFlags & 0x3L) != 0) {
            this.playerContainer.setTranslationX(safeUnbox(playerTranslationValue));
        }
    }
    /* flag mapping
        flag 0 (0x1L): playerTranslation
        flag 1 (0x2L): null
    flag mapping end*/
}
