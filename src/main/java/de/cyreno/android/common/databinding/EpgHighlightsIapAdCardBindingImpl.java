/*
 * Binds an ad card whose body is an included ad view with its own binding, mboundView11. Setters
 * mark bits in mDirtyFlags. executeBindings pushes ad and channels down to the child binding and
 * then runs that child's pending work, so the child sees the parent's latest values in the same
 * pass. invalidateAll, hasPendingBindings and setLifecycleOwner are forwarded to the child so both
 * bindings act together. Clicks on the card hand the current ad to the consumer.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;

public class EpgHighlightsIapAdCardBindingImpl extends EpgHighlightsIapAdCardBinding implements de.cyreno.android.common.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the ConstraintLayout, holds one include of iap_plan_ad_view stored at slot 2.
        // With the space view at slot 3, mapBindings fills 4 slots.
        sIncludes.setIncludes(1
            , new String[] {"iap_plan_ad_view"}
            , new int[] {2}
            , new int[] {R.layout.iap_plan_ad_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.space, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @Nullable
    private final de.cyreno.android.common.databinding.IapPlanAdViewBinding mboundView11;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    // dirty flag
    private long mDirtyFlags = -1L;

    // default constructors
    public EpgHighlightsIapAdCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private EpgHighlightsIapAdCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.view.View) bindings[3]
            );
        this.card.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (de.cyreno.android.common.databinding.IapPlanAdViewBinding) bindings[2];
        // Registers the child with this binding so a rebind it requests is scheduled through the
        // parent.
        setContainedBinding(this.mboundView11);
        setRootTag(root);
        // listeners
        mCallback24 = new de.cyreno.android.common.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is full refresh; 0x1, 0x2 and 0x4 are click listener, ad and channels.
                mDirtyFlags = 0x8L;
        }
        // The child is invalidated as well, so a full refresh also redraws the nested ad view.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending only in the child still counts as pending here.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
          if (BR.onClickListener == variableId) {
            setOnClickListener((java8.util.function.Consumer<de.cyreno.android.api.models.IapAd>) variable);
        }
        else if (BR.ad == variableId) {
            setAd((de.cyreno.android.api.models.IapAd) variable);
        }
        else if (BR.channels == variableId) {
            setChannels((java.util.Collection<de.cyreno.android.api.models.Channel>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClickListener(@Nullable java8.util.function.Consumer<de.cyreno.android.api.models.IapAd> OnClickListener) {
         // Bit 0x1 is in no mask in executeBindings; the consumer is only read when a click
         // happens.
         this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onClickListener);
        super.requestRebind();
    }
    public void setAd(@Nullable de.cyreno.android.api.models.IapAd Ad) {
         this.mAd = Ad;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.ad);
        super.requestRebind();
    }
    public void setChannels(@Nullable java.util.Collection<de.cyreno.android.api.models.Channel> Channels) {
         this.mChannels = Channels;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.channels);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.cyreno.android.api.models.IapAd ad = mAd;
        java.util.Collection<de.cyreno.android.api.models.Channel> channels = mChannels;

        if ((dirtyFlags & 0x8L) != 0) {

            this.card.setOnClickListener(mCallback24);
        }
        // 0xa is full refresh or ad, and 0xc is full refresh or channels. Example: a lone
        // setChannels sets 0x4, so only the child's setChannels runs.
        if ((dirtyFlags & 0xaL) != 0) {

            this.mboundView11.setAd(ad);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView11.setChannels(channels);
        }
        // Runs after the values are pushed so the child binds them in this pass. It runs even when
        // no parent bit was set, because the child may have pending work of its own.
        executeBindingsOn(mboundView11);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // onClickListener
        java8.util.function.Consumer<de.cyreno.android.api.models.IapAd> onClickListener = mOnClickListener;
        // onClickListener != null
        boolean onClickListenerJavaLangObjectNull = false;
        // ad
        de.cyreno.android.api.models.IapAd ad = mAd;



        // Only the consumer is checked for null; a null ad is passed through unchanged.
        onClickListenerJavaLangObjectNull = (onClickListener) != (null);
        if (onClickListenerJavaLangObjectNull) {




            onClickListener.accept(ad);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
