/*
 * Binds an in-app-purchase plan card: the plan's name and feature list, the price text, an
 * optional product info block, a channel icon row with its label, and a one-time-purchase link.
 * Each setter stores its value, sets its own dirty bit and requests a rebind. The channels
 * LiveData is also observed as local field 0, so a new value inside it sets bit 0x1 without any
 * setter call. executeBindings takes and clears the bits under the object's lock and rewrites only
 * views whose bits are set, while the two click listeners read the callbacks, plan and product at
 * click time.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.common.BR;

/**
 * Implements the listener interface so that both click callbacks arrive at
 * _internalCallbackOnClick, each with its own source id.
 */
public class IapPlanCardBindingImpl extends IapPlanCardBinding implements de.cyreno.android.common.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.cardview.widget.CardView rootLayout;
    @NonNull
    private final de.cyreno.android.common.iap.ui.views.IapFeatureList featureList;
    @NonNull
    private final android.widget.TextView channelsLabel;
    @NonNull
    private final de.cyreno.android.common.epg.ui.views.ChannelIconList channelIcons;
    @NonNull
    private final android.widget.LinearLayout productInfoContainer;
    @NonNull
    private final android.widget.TextView priceView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener planClickCallback;
    /**
     * Attached to the whole card with source id 1; it passes the plan and the product to
     * onProductSelected.
     */
    @Nullable
    private final android.view.View.OnClickListener productClickCallback;

    public IapPlanCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight views are mapped into an array indexed 0 to 7, with no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private IapPlanCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field exists: the channels LiveData, registered under id 0.
        super(bindingComponent, root, 1
            , (de.cyreno.android.common.ui.views.HtmlTextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        this.btnOneTimePurchase.setTag(null);
        this.rootLayout = (androidx.cardview.widget.CardView) bindings[0];
        this.rootLayout.setTag(null);
        this.featureList = (de.cyreno.android.common.iap.ui.views.IapFeatureList) bindings[2];
        this.featureList.setTag(null);
        this.channelsLabel = (android.widget.TextView) bindings[3];
        this.channelsLabel.setTag(null);
        this.channelIcons = (de.cyreno.android.common.epg.ui.views.ChannelIconList) bindings[4];
        this.channelIcons.setTag(null);
        this.productInfoContainer = (android.widget.LinearLayout) bindings[5];
        this.productInfoContainer.setTag(null);
        this.priceView = (android.widget.TextView) bindings[6];
        this.priceView.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        this.planClickCallback = new de.cyreno.android.common.generated.callback.OnClickListener(this, 2);
        this.productClickCallback = new de.cyreno.android.common.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x100 is the full-refresh bit; every mask in executeBindings includes it,
                // and the click listeners and the feature filter are set only when it is present.
                mDirtyFlags = 0x100L;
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
        // Dispatches by BR id; ids that are not listed return false and a value of the wrong type
        // fails at its cast.
        if (BR.productInfo == variableId) {
            setProductInfo((de.cyreno.android.common.iap.v3.StoreProductInfo) variable);
        }
        else if (BR.plan == variableId) {
            setPlan((de.cyreno.android.api.models.IapPlan) variable);
        }
        else if (BR.onPlanSelected == variableId) {
            setOnPlanSelected((java8.util.function.Consumer<de.cyreno.android.api.models.IapPlan>) variable);
        }
        else if (BR.product == variableId) {
            setProduct((de.cyreno.android.api.models.IapProduct) variable);
        }
        else if (BR.priceText == variableId) {
            setPriceText((java.lang.String) variable);
        }
        else if (BR.channels == variableId) {
            setChannels((androidx.lifecycle.LiveData<java.util.Collection<de.cyreno.android.api.models.Channel>>) variable);
        }
        else if (BR.onProductSelected == variableId) {
            setOnProductSelected((java8.util.function.BiConsumer<de.cyreno.android.api.models.IapPlan, de.cyreno.android.api.models.IapProduct>) variable);
        }
        else if (BR.showConsumableLink == variableId) {
            // The unboxing cast needs a non-null Boolean; a null value throws a
            // NullPointerException.
            setShowConsumableLink((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProductInfo(@Nullable de.cyreno.android.common.iap.v3.StoreProductInfo ProductInfo) {
    }
    @Override
    public void setPlan(@Nullable de.cyreno.android.api.models.IapPlan Plan) {
        this.mPlan = Plan;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.plan);
        super.requestRebind();
    }
    @Override
    public void setOnPlanSelected(@Nullable java8.util.function.Consumer<de.cyreno.android.api.models.IapPlan> OnPlanSelected) {
        this.mOnPlanSelected = OnPlanSelected;
        synchronized(this) {
            // No view reads bit 0x8, because the click callback reads mOnPlanSelected when the
            // click happens, so replacing the callback needs no view update.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.onPlanSelected);
        super.requestRebind();
    }
    @Override
    public void setProduct(@Nullable de.cyreno.android.api.models.IapProduct Product) {
        this.mProduct = Product;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.product);
        super.requestRebind();
    }
    @Override
    public void setPriceText(@Nullable java.lang.String PriceText) {
        this.mPriceText = PriceText;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.priceText);
        super.requestRebind();
    }
    @Override
    public void setChannels(@Nullable androidx.lifecycle.LiveData<java.util.Collection<de.cyreno.android.api.models.Channel>> Channels) {
        // Moves the observer from any earlier LiveData to this one before storing it, so later
        // value changes reach onChangeChannels; the binding observes LiveData only when a
        // lifecycle owner is set on it.
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<?>) Channels);
        this.mChannels = Channels;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.channels);
        super.requestRebind();
    }
    @Override
    public void setOnProductSelected(@Nullable java8.util.function.BiConsumer<de.cyreno.android.api.models.IapPlan, de.cyreno.android.api.models.IapProduct> OnProductSelected) {
        this.mOnProductSelected = OnProductSelected;
        synchronized(this) {
            // Like 0x8, bit 0x40 feeds no view; the product callback is read at click time.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.onProductSelected);
        super.requestRebind();
    }
    @Override
    public void setShowConsumableLink(boolean ShowConsumableLink) {
        this.mShowConsumableLink = ShowConsumableLink;
        synchronized(this) {
            // Bit 0x80 drives only the visibility of the one-time-purchase link.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.showConsumableLink);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the only local field, the channels LiveData registered in setChannels.
        switch (localFieldId) {
            case 0 :
                return onChangeChannels((androidx.lifecycle.LiveData<java.util.Collection<de.cyreno.android.api.models.Channel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChannels(androidx.lifecycle.LiveData<java.util.Collection<de.cyreno.android.api.models.Channel>> Channels, int fieldId) {
        // A LiveData change arrives with BR._all; returning true tells the base class the binding
        // is dirty and must rebind, while any other field id is ignored.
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
            // Copying and clearing the bits under the lock keeps a setter that runs during this
            // pass from losing its bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.cyreno.android.api.models.IapPlan plan = mPlan;
        de.cyreno.android.api.models.IapProduct product = mProduct;
        java.lang.String priceText = mPriceText;
        androidx.lifecycle.LiveData<java.util.Collection<de.cyreno.android.api.models.Channel>> channels = mChannels;
        boolean showConsumableLink = mShowConsumableLink;
        java.lang.String planName = null;
        java.util.Collection<de.cyreno.android.api.models.Channel> channelsGetValue = null;
        boolean channelsGetValueIsEmpty = false;
        de.cyreno.android.api.models.IapPlan.Feature[] planUiFeatures = null;
        boolean channelsNull = false;
        int channelsNullChannelsEmptyViewGONEViewVISIBLE = 0;

        // Mask 0x104 covers a plan change or a full refresh; a null plan leaves name and features
        // null, and those nulls are still written to the views below.
        if ((dirtyFlags & 0x104L) != 0) {
                if (plan != null) {
                    // read plan.getUiFeatures()
                    planUiFeatures = plan.getUiFeatures();
                    // read plan.name
                    planName = plan.getName();
                }
        }
        // A null LiveData leaves channelsGetValue null, so it is treated the same as a LiveData
        // that holds null.
        if ((dirtyFlags & 0x101L) != 0) {
                if (channels != null) {
                    // read channels.getValue()
                    channelsGetValue = channels.getValue();
                }

                // read channels.getValue() == null
                channelsNull = (channelsGetValue) == (null);
            // The extra bits 0x1000 and 0x800 record whether the value was null, so isEmpty is
            // called only on a non-null value.
            if((dirtyFlags & 0x101L) != 0) {
                if(channelsNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        if ((dirtyFlags & 0x800L) != 0) {
                if (channelsGetValue != null) {
                    // read channels.getValue().isEmpty()
                    channelsGetValueIsEmpty = channelsGetValue.isEmpty();
                }
        }
        // Example: a null value forces empty to true and an empty list gives isEmpty true, so both
        // end as GONE; a list of three channels gives false and VISIBLE.
        if ((dirtyFlags & 0x101L) != 0) {
                if(channelsNull) {
                        channelsGetValueIsEmpty = true;
                }
            if((dirtyFlags & 0x101L) != 0) {
                if(channelsGetValueIsEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // read channels.getValue() == null || channels.getValue().isEmpty() ? View.GONE : View.VISIBLE
                channelsNullChannelsEmptyViewGONEViewVISIBLE = ((channelsGetValueIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The listeners and the "purchasable" feature filter never change, so they are set only on
        // a full refresh.
        if ((dirtyFlags & 0x100L) != 0) {
            this.btnOneTimePurchase.setOnClickListener(this.planClickCallback);
            this.rootLayout.setOnClickListener(this.productClickCallback);
            this.featureList.setFeatureFilter("purchasable");
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // Mask 0x180 applies showConsumableLink to the link on its own change or a full
            // refresh; before any setter call the field is false.
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setVisibility(this.btnOneTimePurchase, showConsumableLink);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            this.featureList.setFeatures(planUiFeatures);
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.title, planName);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            // The label and the icons share one visibility value, so the label never shows without
            // icons; the icon list receives the value even when it is null.
            this.channelsLabel.setVisibility(channelsNullChannelsEmptyViewGONEViewVISIBLE);
            this.channelIcons.setVisibility(channelsNullChannelsEmptyViewGONEViewVISIBLE);
            this.channelIcons.setChannels(channelsGetValue);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            // Visibility of the product info block is left to CustomBindingAdapter.goneIfNUll with
            // the current product, on a product change or a full refresh.
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.goneIfNUll(this.productInfoContainer, product);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.priceView, priceText);
        }
    }
    // callbacks
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // product
        de.cyreno.android.api.models.IapProduct product = mProduct;
        // plan
        de.cyreno.android.api.models.IapPlan plan = mPlan;
        // onProductSelected != null
        boolean onProductSelectedNullProduct = false;
        // onProductSelected
        java8.util.function.BiConsumer<de.cyreno.android.api.models.IapPlan, de.cyreno.android.api.models.IapProduct> onProductSelected = mOnProductSelected;
        // onPlanSelected
        java8.util.function.Consumer<de.cyreno.android.api.models.IapPlan> onPlanSelected = mOnPlanSelected;
        // onPlanSelected != null
        boolean onPlanSelectedNullContinuationVariableNullChannelsNullChannelsEmptyViewIsGone = false;

        // Source id 1 is the card and 2 is the link; any other id does nothing, a missing callback
        // makes the click do nothing, and plan and product are whatever the fields hold at click
        // time, possibly null.
        switch(sourceId) {
            case 1: {
                // onProductSelected != null
                onProductSelectedNullProduct = (onProductSelected) != (null);

                if(onProductSelectedNullProduct) {
                    onProductSelected.accept(plan, product);
                }
                break;
            }
            case 2: {
                // onPlanSelected != null
                onPlanSelectedNullContinuationVariableNullChannelsNullChannelsEmptyViewIsGone = (onPlanSelected) != (null);

                if(onPlanSelectedNullContinuationVariableNullChannelsNullChannelsEmptyViewIsGone) {
                    onPlanSelected.accept(plan);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping

        flag 0 (0x1L): channels
        flag 2 (0x4L): plan
        flag 3 (0x8L): onPlanSelected
        flag 4 (0x10L): product
        flag 5 (0x20L): priceText
        flag 6 (0x40L): onProductSelected
        flag 7 (0x80L): showConsumableLink
        flag 8 (0x100L): null
        flag 9 (0x200L): channels.getValue() == null || channels.getValue().isEmpty()
        flag 10 (0x400L): channels.getValue() == null || channels.getValue().isEmpty()
        flag 11 (0x800L): channels.getValue() == null
        flag 12 (0x1000L): channels.getValue() == null
    flag mapping end*/
}
