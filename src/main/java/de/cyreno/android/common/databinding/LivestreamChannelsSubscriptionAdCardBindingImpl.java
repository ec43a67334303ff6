/*
 * Wires the subscription-ad card root to one click callback and forwards the ad and the channel
 * collection to an included IapPlanAdViewBinding inside the ConstraintLayout. The dirty bits are
 * 0x1 listener, 0x2 ad, 0x4 channels and 0x8 full invalidation. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass through to the nested binding, so both refresh
 * together. A click calls the current consumer with the current ad.
 */
package de.cyreno.android.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;
import de.cyreno.android.common.generated.callback.OnClickListener;

public class LivestreamChannelsSubscriptionAdCardBindingImpl extends LivestreamChannelsSubscriptionAdCardBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits inside view slot 1 (the ConstraintLayout) and occupies slot 2 of the
        // bindings array. The argument 4 matches the 4 slots mapBindings fills.
        sIncludes.setIncludes(1, 
            new String[] {"iap_plan_ad_view"},
            new int[] {2},
            new int[] {R.layout.iap_plan_ad_view});
        sViewsWithIds = new SparseIntArray();
        // space has no expressions and is mapped only by id, into slot 3.
        sViewsWithIds.put(R.id.space, 3);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout mboundView1;
    /**
     * The nested binding for the included layout. It receives ad and channels and runs its own
     * bindings from executeBindings.
     */
    @Nullable
    private final IapPlanAdViewBinding mboundView11;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    public LivestreamChannelsSubscriptionAdCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LivestreamChannelsSubscriptionAdCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.view.View) bindings[3]
            );
        this.card.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (IapPlanAdViewBinding) bindings[2];
        // Registers the include as a child of this binding so its rebinds are coordinated with
        // this one.
        setContainedBinding(this.mboundView11);
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 appears in all three masks (0x8, 0xa, 0xc), so it refreshes the click
                // listener, the ad and the channels. The nested invalidateAll that follows makes
                // the included layout re-evaluate as well.
                mDirtyFlags = 0x8L;
        }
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
        // Pending work in the included layout counts as pending here too, even when this binding's
        // own flags are zero.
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

    @Override
    public void setOnClickListener(@Nullable java8.util.function.Consumer<de.cyreno.android.api.models.IapAd> OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onClickListener);
        super.requestRebind();
    }
    @Override
    public void setAd(@Nullable de.cyreno.android.api.models.IapAd Ad) {
        this.mAd = Ad;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.ad);
        super.requestRebind();
    }
    @Override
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
        // Passes the same lifecycle owner to the included binding so both follow one lifecycle.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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

        // The card listener is set only on full invalidation. The callback reads mOnClickListener
        // and mAd at click time, so bit 0x1 needs no view work.
        if ((dirtyFlags & 0x8L) != 0) {

            this.card.setOnClickListener(mCallback9);
        }
        // 0xa is the ad bit 0x2 or 0x8. Example: after only setChannels, dirtyFlags is 0x4; 0x4 &
        // 0xa is 0, so the ad is skipped, and 0x4 & 0xc is nonzero, so only setChannels is
        // forwarded.
        if ((dirtyFlags & 0xaL) != 0) {

            this.mboundView11.setAd(ad);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView11.setChannels(channels);
        }
        // Runs the nested binding's pending work in the same pass, after the new values have been
        // forwarded to it.
        executeBindingsOn(mboundView11);
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // OnClickListener != null
        boolean OnClickListenerJavaLangObjectNull = false;
        // OnClickListener
        java8.util.function.Consumer<de.cyreno.android.api.models.IapAd> OnClickListener = mOnClickListener;
        // ad
        de.cyreno.android.api.models.IapAd ad = mAd;

        // sourceId is not checked because only one callback exists. A null listener makes the
        // click a no-op, and the ad is passed even if it is null.
        OnClickListenerJavaLangObjectNull = (OnClickListener) != (null);
        if (OnClickListenerJavaLangObjectNull) {


            OnClickListener.accept(ad);
        }
    }
}
