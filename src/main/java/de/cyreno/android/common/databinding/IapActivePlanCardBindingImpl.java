/*
 * Fills an active-plan card from its bindable variables. Each setter stores its value, raises one
 * dirty bit and requests a rebind. executeBindings later takes and clears the bits under the lock
 * and updates only the views whose inputs changed. The channels variable is a LiveData observed as
 * local field 0, so a newly emitted value also raises its bit through onFieldChange. The click
 * callback on the expiry text forwards to whatever Runnable is current when the click happens.
 */
package de.cyreno.android.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import de.cyreno.android.api.models.Channel;
import de.cyreno.android.api.models.IapPlan;
import de.cyreno.android.api.models.Subscription;
import de.cyreno.android.common.BR;

import java.util.Collection;

public class IapActivePlanCardBindingImpl extends IapActivePlanCardBinding implements de.cyreno.android.common.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final de.cyreno.android.common.iap.ui.views.IapFeatureList mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final de.cyreno.android.common.epg.ui.views.ChannelIconList mboundView4;
    /**
     * Click handler created once in the constructor; it calls back into _internalCallbackOnClick
     * with source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback25;

    public IapActivePlanCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, read by the casts below: 0 is the card, 1 the title, 2 the feature list, 3 a
        // text view, 4 the channel icon list and 5 the expiry text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private IapActivePlanCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, the channels LiveData registered in setChannels.
        super(bindingComponent, root, 1
            , (de.cyreno.android.common.ui.views.HtmlTextView) bindings[5]
            , (TextView) bindings[1]
            );
        this.expiryText.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (de.cyreno.android.common.iap.ui.views.IapFeatureList) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (de.cyreno.android.common.epg.ui.views.ChannelIconList) bindings[4];
        this.mboundView4.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so that the first executeBindings, which attaches it under
        // flag 0x20, finds it set.
        mCallback25 = new de.cyreno.android.common.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 5 (0x20) marks a full rebind. Every view update in executeBindings tests a
                // mask containing it, for example 0x24 for the plan and 0x21 for channels.
                mDirtyFlags = 0x20L;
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
        // Dispatches by BR id. A value of the wrong type throws ClassCastException, and an unknown
        // id returns false so the caller can tell the variable was not taken.
        boolean variableSet = true;
        if (BR.expiry == variableId) {
            setExpiry((CharSequence) variable);
        }
        else if (BR.channels == variableId) {
            setChannels((LiveData<Collection<Channel>>) variable);
        }
        else if (BR.subscription == variableId) {
            setSubscription((Subscription) variable);
        }
        else if (BR.plan == variableId) {
            setPlan((IapPlan) variable);
        }
        else if (BR.onExpiryClickListener == variableId) {
            setOnExpiryClickListener((Runnable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the text and raises flag 3 (0x8), which executeBindings reads through mask 0x28 to
     * reset the expiry text.
     */
    public void setExpiry(@Nullable CharSequence Expiry) {
        this.mExpiry = Expiry;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.expiry);
        super.requestRebind();
    }

    public void setChannels(@Nullable LiveData<Collection<Channel>> Channels) {
        // Registration comes first: it stops observing any previous LiveData and observes the new
        // one as local field 0, so later emissions reach onChangeChannels.
        updateLiveDataRegistration(0, Channels);
        this.mChannels = Channels;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.channels);
        super.requestRebind();
    }

    @Override
    public void setSubscription(@Nullable Subscription Subscription) {
    }

    public void setPlan(@Nullable IapPlan Plan) {
        this.mPlan = Plan;
        synchronized(this) {
            // Flag 2 (0x4) drives the title and feature list updates through mask 0x24.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.plan);
        super.requestRebind();
    }

    public void setOnExpiryClickListener(@Nullable Runnable OnExpiryClickListener) {
        this.mOnExpiryClickListener = OnExpiryClickListener;
        synchronized(this) {
            // Flag 4 (0x10) is in no mask tested by executeBindings; the listener is read at click
            // time instead.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.onExpiryClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChannels((LiveData<Collection<Channel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChannels(LiveData<Collection<Channel>> Channels, int fieldId) {
        // LiveData updates report field id BR._all, which raises flag 0 so the next pass rereads
        // getValue().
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
            // Copies and clears the mask under the lock, so a setter running during this pass
            // raises bits for the next pass rather than losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.cyreno.android.api.models.IapPlan.Feature[] planUiFeatures = null;
        java.lang.String planName = null;
        java.lang.CharSequence expiry = mExpiry;
        androidx.lifecycle.LiveData<java.util.Collection<de.cyreno.android.api.models.Channel>> channels = mChannels;
        de.cyreno.android.api.models.IapPlan plan = mPlan;
        java.util.Collection<de.cyreno.android.api.models.Channel> channelsCollection = null;
        boolean channelsCollectionNull = false;
        boolean channelsEmpty = false;
        boolean noChannels = false;
        int channelsViewVisibility = 0;

        // Mask 0x24 means the plan changed or a full rebind is due. With a null plan, both
        // features and name stay null and are still applied below.
        if ((dirtyFlags & 0x24L) != 0) {
                if (plan != null) {
                    // read plan.uiFeatures
                    planUiFeatures = plan.getUiFeatures();
                    // read plan.name
                    planName = plan.getName();
                }
        }
        if ((dirtyFlags & 0x21L) != 0) {
                // read channels.getValue()
                if (channels != null) {
                    // A null LiveData and a LiveData holding no value both leave
                    // channelsCollection null.
                    channelsCollection = channels.getValue();
                }
                // read channels.getValue() == null
                channelsCollectionNull = channelsCollection == null;
            // Sets the local-only bit 0x200 (null) or 0x100 (not null), so isEmpty is called only
            // on a present collection.
            if((dirtyFlags & 0x21L) != 0) {
                if(channelsCollectionNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }

        if ((dirtyFlags & 0x100L) != 0) {
                if (channelsCollection != null) {
                    // read channels.getValue().isEmpty()
                    channelsEmpty = channelsCollection.isEmpty();
                }
        }

        if ((dirtyFlags & 0x21L) != 0) {
                // read channels.getValue() == null ? true : channels.getValue().isEmpty()
                noChannels = channelsCollectionNull ? true : channelsEmpty;
            if((dirtyFlags & 0x21L) != 0) {
                if(noChannels) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // GONE rather than INVISIBLE, so the hidden text and icon list take no layout
                // space.
                channelsViewVisibility = noChannels ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x28L) != 0) {
                // Mask 0x28 means the expiry changed or a full rebind is due.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expiryText, expiry);
        }
        // The click listener and the constant "active" filter depend on no variable, so they are
        // set only on a full rebind.
        if ((dirtyFlags & 0x20L) != 0) {
                this.expiryText.setOnClickListener(mCallback25);
                this.mboundView2.setFeatureFilter("active");
        }
        if ((dirtyFlags & 0x24L) != 0) {
                this.mboundView2.setFeatures(planUiFeatures);
                de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.title, planName);
        }
        if ((dirtyFlags & 0x21L) != 0) {
                // The text and icon list share one visibility, and the collection, possibly null,
                // is passed on even when the list is hidden.
                this.mboundView3.setVisibility(channelsViewVisibility);
                this.mboundView4.setVisibility(channelsViewVisibility);
                this.mboundView4.setChannels(channelsCollection);
        }
    }
    /**
     * Reads the listener field at click time, so the Runnable current at the moment of the click
     * runs; a null listener makes the click do nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        java.lang.Runnable onExpiryClickListener = mOnExpiryClickListener;
        // onExpiryClickListener != null
        boolean onExpiryClickListenerJavaLangObjectNull = false;

        onExpiryClickListenerJavaLangObjectNull = (onExpiryClickListener) != (null);
        if (onExpiryClickListenerJavaLangObjectNull) {
            onExpiryClickListener.run();
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): channels
        flag 2 (0x4L): plan
        flag 3 (0x8L): expiry
        flag 4 (0x10L): onExpiryClickListener
        flag 5 (0x20L): null
        flag 6 (0x40L): channels.getValue() == null ? true : channels.getValue().isEmpty() == false
        flag 7 (0x80L): channels.getValue() == null ? true : channels.getValue().isEmpty() == true
        flag 8 (0x100L): channels.getValue() == null == false
        flag 9 (0x200L): channels.getValue() == null == true
    flag mapping end*/
}
