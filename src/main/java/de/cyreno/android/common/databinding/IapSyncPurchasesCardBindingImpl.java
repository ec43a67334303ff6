/*
 * Binds a single clickable card whose click runs a Runnable supplied through setOnCardClicked. The
 * click listener is attached to the root card during the first full binding pass. The Runnable is
 * read from its field only when the card is clicked, so replacing it later takes effect without
 * touching the view. Dirty bit 0x1 marks the Runnable and 0x2 marks a full refresh.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.common.BR;

public class IapSyncPurchasesCardBindingImpl extends IapSyncPurchasesCardBinding implements de.cyreno.android.common.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener cardClickCallback;

    public IapSyncPurchasesCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One view is mapped, the root card at index 0, and no local fields are observed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private IapSyncPurchasesCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        this.cardClickCallback = new de.cyreno.android.common.generated.callback.OnClickListener(this, 1);
        // Sets the full-refresh bit so that the first executeBindings attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // onCardClicked is the only known id; other ids return false, and a value that is not a
        // Runnable fails at the cast.
        if (BR.onCardClicked == variableId) {
            setOnCardClicked((Runnable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnCardClicked(@Nullable Runnable OnCardClicked) {
        this.mOnCardClicked = OnCardClicked;
        synchronized(this) {
            // Bit 0x1 causes a rebind pass, but executeBindings acts only on 0x2, so that pass
            // changes no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onCardClicked);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        // The listener object stays the same for the binding's whole life, so it is attached only
        // on a full refresh.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(this.cardClickCallback);
        }
    }
    // callbacks
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onCardClicked != null
        boolean onCardClickedNullCardClickCallbackNullChannelsCardBinding = false;
        // onCardClicked
        java.lang.Runnable onCardClicked = mOnCardClicked;

        // Only one listener exists, with source id 1, so sourceId is not checked; with no Runnable
        // set, a click does nothing.
        onCardClickedNullCardClickCallbackNullChannelsCardBinding = (onCardClicked) != (null);
        if(onCardClickedNullCardClickCallbackNullChannelsCardBinding) {

            onCardClicked.run();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping

        flag 0 (0x1L): onCardClicked
        flag 1 (0x2L): null
    flag mapping end*/
}
