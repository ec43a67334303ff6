/*
 * Binds a purchase-offer sheet to a plan, a subscription product, a price text, a disclaimer and
 * two click listeners. Each setter stores its value, sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the object lock and pushes only
 * the affected values into the views. The two buttons get fixed click callbacks that route through
 * _internalCallbackOnClick, which reads the current listener and model fields at click time, so
 * swapping a listener needs no view update. The layout has nine view slots: four are passed to the
 * base class and five are kept privately here.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements OnClickListener.Listener so both button callbacks can call back into this binding
 * with their source id.
 */
public class IapInfoSheetSceneProductInfoBindingImpl extends IapInfoSheetSceneProductInfoBinding implements de.cyreno.android.common.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no id-only views, every mapped view in this layout is found
        // through its binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final de.cyreno.android.common.iap.ui.views.IapFeatureList mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView6;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * mCallback1 (id 1) serves btnBuy and mCallback2 (id 2) serves btnOneTimePurchase; that id is
     * what _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * Maps the root's view tree into nine slots. The indices used below must match the layout; for
     * example, slot 5 becomes btnBuy and slot 8 the disclaimer view.
     */
    public IapInfoSheetSceneProductInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private IapInfoSheetSceneProductInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local observable fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (de.cyreno.android.common.ui.views.HtmlTextView) bindings[7]
            , (de.cyreno.android.common.epg.ui.views.ChannelIconList) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        // Resets the tag on each mapped view once the view has been assigned to its field.
        this.btnBuy.setTag(null);
        this.btnOneTimePurchase.setTag(null);
        this.channelsList.setTag(null);
        this.disclaimerView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (de.cyreno.android.common.iap.ui.views.IapFeatureList) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // Links the root back to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback2 = new de.cyreno.android.common.generated.callback.OnClickListener(this, 2);
        mCallback1 = new de.cyreno.android.common.generated.callback.OnClickListener(this, 1);
        // Called last, after the views and callbacks exist, so the first executeBindings pass
        // writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the full-rebind bit, and every block in executeBindings tests a mask
                // that includes it. The bit overwrites the field rather than being ORed in, which
                // drops any single-variable bits already set; the full rebind covers them anyway.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1 that exists before the
            // constructor's invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by BR id and returns false only for ids this layout does not know.
        // subscriptionInfo is accepted and reported as set even though its setter stores nothing.
        boolean variableSet = true;
        if (de.cyreno.android.common.BR.subscription == variableId) {
            setSubscription((de.cyreno.android.api.models.IapProduct) variable);
        }
        else if (de.cyreno.android.common.BR.plan == variableId) {
            setPlan((de.cyreno.android.api.models.IapPlan) variable);
        }
        else if (de.cyreno.android.common.BR.onSubscriptionClickListener == variableId) {
            setOnSubscriptionClickListener((java8.util.function.BiConsumer<de.cyreno.android.api.models.IapPlan, de.cyreno.android.api.models.IapProduct>) variable);
        }
        else if (de.cyreno.android.common.BR.priceText == variableId) {
            setPriceText((java.lang.String) variable);
        }
        else if (de.cyreno.android.common.BR.onConsumablesClickListener == variableId) {
            setOnConsumablesClickListener((java8.util.function.Consumer<de.cyreno.android.api.models.IapPlan>) variable);
        }
        else if (de.cyreno.android.common.BR.hasConsumables == variableId) {
            // The Boolean is unboxed into the boolean setter, so passing null for hasConsumables
            // throws NullPointerException.
            setHasConsumables((java.lang.Boolean) variable);
        }
        else if (de.cyreno.android.common.BR.disclaimer == variableId) {
            setDisclaimer((java.lang.CharSequence) variable);
        }
        else if (de.cyreno.android.common.BR.subscriptionInfo == variableId) {
            setSubscriptionInfo((de.cyreno.android.common.iap.v3.StoreProductInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubscription(@Nullable de.cyreno.android.api.models.IapProduct Subscription) {
        // Bit layout: 0x1 subscription, 0x2 plan, 0x4 and 0x10 the two listeners, 0x8 price text,
        // 0x20 hasConsumables, 0x40 disclaimer. The field is written before the bit is set, so the
        // rebind the bit triggers sees the new value.
        this.mSubscription = Subscription;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(de.cyreno.android.common.BR.subscription);
        super.requestRebind();
    }
    @Override
    public void setPlan(@Nullable de.cyreno.android.api.models.IapPlan Plan) {
        this.mPlan = Plan;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(de.cyreno.android.common.BR.plan);
        super.requestRebind();
    }
    @Override
    public void setOnSubscriptionClickListener(@Nullable java8.util.function.BiConsumer<de.cyreno.android.api.models.IapPlan, de.cyreno.android.api.models.IapProduct> OnSubscriptionClickListener) {
        // Listener bits are never tested in executeBindings. The click path reads
        // mOnSubscriptionClickListener directly, so a new listener takes effect on the next click.
        this.mOnSubscriptionClickListener = OnSubscriptionClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(de.cyreno.android.common.BR.onSubscriptionClickListener);
        super.requestRebind();
    }
    @Override
    public void setPriceText(@Nullable java.lang.String PriceText) {
        this.mPriceText = PriceText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(de.cyreno.android.common.BR.priceText);
        super.requestRebind();
    }
    @Override
    public void setOnConsumablesClickListener(@Nullable java8.util.function.Consumer<de.cyreno.android.api.models.IapPlan> OnConsumablesClickListener) {
        this.mOnConsumablesClickListener = OnConsumablesClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(de.cyreno.android.common.BR.onConsumablesClickListener);
        super.requestRebind();
    }
    @Override
    public void setHasConsumables(boolean HasConsumables) {
        this.mHasConsumables = HasConsumables;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(de.cyreno.android.common.BR.hasConsumables);
        super.requestRebind();
    }
    @Override
    public void setDisclaimer(@Nullable java.lang.CharSequence Disclaimer) {
        this.mDisclaimer = Disclaimer;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(de.cyreno.android.common.BR.disclaimer);
        super.requestRebind();
    }
    @Override
    public void setSubscriptionInfo(@Nullable de.cyreno.android.common.iap.v3.StoreProductInfo SubscriptionInfo) {
        // not bound in this layout
    }

    /**
     * No observable fields are registered, so this always reports false.
     */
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
            // Snapshotting and clearing under the lock means a setter that runs during this pass
            // sets fresh bits and triggers another pass, rather than having its change lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String planUiPopupTitle = null;
        java.lang.String planUiPopupMode = null;
        boolean planUiPopupTitleMissing = false;
        de.cyreno.android.api.models.IapPlan.Feature[] planUiFeatures = null;
        // Fields are copied to locals so the whole pass works from one consistent set of values.
        de.cyreno.android.api.models.IapProduct mSubscription = this.mSubscription;
        de.cyreno.android.api.models.IapPlan mPlan = this.mPlan;
        java.lang.String mPriceText = this.mPriceText;
        boolean mHasConsumables = this.mHasConsumables;
        java.lang.CharSequence mDisclaimer = this.mDisclaimer;
        java.lang.String planName = null;
        boolean planUiPopupModeFeatures = false;
        boolean planUiPopupModeChannels = false;
        int featuresVisibility = 0;
        int channelsVisibility = 0;
        int consumablesVisibility = 0;

        // Runs when the plan changed or on a full rebind. Example: a plan with uiPopupMode
        // "channels", a null popup title and the name "Premium" yields channelsVisibility VISIBLE,
        // featuresVisibility GONE and, further down, the title text "Premium". A null plan makes
        // both modes false, which hides both lists and leaves the title null.
        if ((dirtyFlags & 0x102L) != 0) {
            // read plan != null ? plan.getUiFeatures() : null
            planUiFeatures = mPlan != null ? mPlan.getUiFeatures() : null;
            // read plan != null ? plan.getUiPopupTitle() : null
            planUiPopupTitle = mPlan != null ? mPlan.getUiPopupTitle() : null;
            // read plan != null ? plan.getUiPopupMode() : null
            planUiPopupMode = mPlan != null ? mPlan.getUiPopupMode() : null;

            // read (plan != null ? plan.getUiPopupTitle() : null) == null
            planUiPopupTitleMissing = ((planUiPopupTitle) == (null));
            // read "features".equals(plan != null ? plan.getUiPopupMode() : null)
            planUiPopupModeFeatures = "features".equals(planUiPopupMode);
            // read "channels".equals(plan != null ? plan.getUiPopupMode() : null)
            planUiPopupModeChannels = "channels".equals(planUiPopupMode);

            // These branch bits record which side of each condition was taken. Only 0x400 (title
            // missing) is read again, to decide whether the plan name must be fetched.
            if((dirtyFlags & 0x102L) != 0) {
                if(planUiPopupTitleMissing) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x102L) != 0) {
                if(planUiPopupModeFeatures) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x102L) != 0) {
                if(planUiPopupModeChannels) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }

            featuresVisibility = ((planUiPopupModeFeatures) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            channelsVisibility = ((planUiPopupModeChannels) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Runs on a hasConsumables change or a full rebind; the one-time purchase button is
        // VISIBLE only when the flag is true and GONE otherwise.
        if ((dirtyFlags & 0x120L) != 0) {
            if((dirtyFlags & 0x120L) != 0) {
                if(mHasConsumables) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            consumablesVisibility = ((mHasConsumables) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // the plan name is only needed as fallback for a missing popup title
        if ((dirtyFlags & 0x400L) != 0) {
            // read plan != null ? plan.getName() : null
            planName = mPlan != null ? mPlan.getName() : null;
        }
        // The title falls back to the plan name only when the popup title is null; an empty title
        // is kept as is.
        if ((dirtyFlags & 0x102L) != 0) {
            planUiPopupTitle = planUiPopupTitleMissing ? planName : planUiPopupTitle;
        }
        // batch finished
        if ((dirtyFlags & 0x100L) != 0) {
            // The click callbacks and the constant feature filter depend on no variable, so they
            // are set only on a full rebind.
            this.btnBuy.setOnClickListener(mCallback1);
            this.btnOneTimePurchase.setOnClickListener(mCallback2);
            this.mboundView2.setFeatureFilter("purchasable");
        }
        if ((dirtyFlags & 0x101L) != 0) {
            // Passes the current subscription, which may be null, to goneIfNUll for btnBuy
            // whenever the subscription changes.
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.goneIfNUll(this.btnBuy, mSubscription);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            this.btnOneTimePurchase.setVisibility(consumablesVisibility);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            this.channelsList.setVisibility(channelsVisibility);
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.mboundView1, planUiPopupTitle);
            this.mboundView2.setVisibility(featuresVisibility);
            this.mboundView2.setFeatures(planUiFeatures);
            // mboundView3 shares channelsVisibility with channelsList, so the two always show and
            // hide together.
            this.mboundView3.setVisibility(channelsVisibility);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            // Updated only when the disclaimer changes or on a full rebind; a null CharSequence is
            // handed to the adapter unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.disclaimerView, mDisclaimer);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.mboundView6, mPriceText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each OnClickListener received in the constructor; any id not handled
        // here does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // subscription
                final de.cyreno.android.api.models.IapProduct subscription = mSubscription;
                // plan
                final de.cyreno.android.api.models.IapPlan plan = mPlan;
                // listener
                final java8.util.function.BiConsumer<de.cyreno.android.api.models.IapPlan, de.cyreno.android.api.models.IapProduct> listener = mOnSubscriptionClickListener;
                // listener != null
                final boolean listenerJavaLangObjectNull = (listener) != (null);
                // Without a listener the click does nothing. With one, the plan and subscription
                // are passed as they are at click time, and either may be null.
                if (listenerJavaLangObjectNull) {
                    listener.accept(plan, subscription);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // listener
                final java8.util.function.Consumer<de.cyreno.android.api.models.IapPlan> listener = mOnConsumablesClickListener;
                // plan
                final de.cyreno.android.api.models.IapPlan plan = mPlan;
                // listener != null
                final boolean listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    // Only the plan is passed for the one-time purchase; the subscription plays no
                    // part in this path.
                    listener.accept(plan);
                }
                break;
            }
        }
    }
}
