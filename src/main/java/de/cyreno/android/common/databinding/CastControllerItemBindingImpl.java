/*
 * Binds one cast-controller list item: a card with a channel image, a title, a broadcast progress
 * view, a cast icon and a cast device name, and reports clicks on the card. Three LiveData inputs
 * (broadcast, cast device name, casting channel) are observed in slots 0–2, while the channel and
 * selection listener are stored plainly. Every setter sets its bit in mDirtyFlags and requests a
 * rebind; LiveData value changes set the same bits through onFieldChange. executeBindings reads
 * and clears the bits and updates only the views whose inputs changed, and a card click passes the
 * bound channel to the listener.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.common.BR;

public class CastControllerItemBindingImpl extends CastControllerItemBinding implements de.cyreno.android.common.generated.callback.OnClickListener.Listener {

    /**
     * Both are null because the layout has no included layouts and no extra views looked up by id,
     * so mapBindings only fills the bound views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * mapBindings collects the six bound views of the layout into an array indexed 0–5, and the
     * private constructor unpacks it.
     */
    public CastControllerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CastControllerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves the three LiveData observation slots used by updateLiveDataRegistration;
        // array indices map to the abstract class's view fields, with index 0 being the CardView
        // root that is also kept as mboundView0.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (de.cyreno.android.common.livetv.ui.views.BroadcastProgressView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the binding tags the inflated layout put on each view, now that the views have
        // been mapped.
        this.mboundView0.setTag(null);
        this.imageContainer.setTag(null);
        this.title.setTag(null);
        this.progressBar.setTag(null);
        this.castIcon.setTag(null);
        this.castDevice.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new de.cyreno.android.common.generated.callback.OnClickListener(this, 1);
        // Runs last, after mCallback1 exists, so the first executeBindings attaches a non-null
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with just bit 0x20; every mask tested in
                // executeBindings contains 0x20, so a full invalidation refreshes every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the listener bit 0x10 that no view update depends on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids leave variableSet false so the caller can tell the variable isn't declared
        // here; a value of the wrong class fails the cast with a ClassCastException.
        if (BR.broadcast == variableId) {
            setBroadcast((androidx.lifecycle.LiveData<de.cyreno.android.api.models.Broadcast>) variable);
        }
        else if (BR.castDeviceName == variableId) {
            setCastDeviceName((androidx.lifecycle.LiveData<java.lang.String>) variable);
        }
        else if (BR.castingChannel == variableId) {
            setCastingChannel((androidx.lifecycle.LiveData<de.cyreno.android.api.models.Channel>) variable);
        }
        else if (BR.channel == variableId) {
            setChannel((de.cyreno.android.common.livetv.data.LiveTvChannels.LiveTvChannel) variable);
        }
        else if (BR.onChannelSelectedListener == variableId) {
            setOnChannelSelectedListener((java8.util.function.Consumer<de.cyreno.android.common.livetv.data.LiveTvChannels.LiveTvChannel>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBroadcast(@Nullable androidx.lifecycle.LiveData<de.cyreno.android.api.models.Broadcast> Broadcast) {
        // Slot 0 must match case 0 in onFieldChange; registering a new LiveData replaces the one
        // previously observed in that slot, and null leaves the slot empty.
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<?>) Broadcast);
        this.mBroadcast = Broadcast;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.broadcast);
        // requestRebind schedules executeBindings instead of running it now, so several setters in
        // a row fold into one pass.
        super.requestRebind();
    }
    @Override
    public void setCastDeviceName(@Nullable androidx.lifecycle.LiveData<java.lang.String> CastDeviceName) {
        updateLiveDataRegistration(1, (androidx.lifecycle.LiveData<?>) CastDeviceName);
        this.mCastDeviceName = CastDeviceName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.castDeviceName);
        super.requestRebind();
    }
    @Override
    public void setCastingChannel(@Nullable androidx.lifecycle.LiveData<de.cyreno.android.api.models.Channel> CastingChannel) {
        updateLiveDataRegistration(2, (androidx.lifecycle.LiveData<?>) CastingChannel);
        this.mCastingChannel = CastingChannel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.castingChannel);
        super.requestRebind();
    }
    @Override
    public void setChannel(@Nullable de.cyreno.android.common.livetv.data.LiveTvChannels.LiveTvChannel Channel) {
        // Not a LiveData, so nothing is registered; a change inside the channel object causes no
        // rebind unless setChannel is called again.
        this.mChannel = Channel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.channel);
        super.requestRebind();
    }
    /**
     * No mask in executeBindings tests 0x10; the click callback reads the field when the card is
     * clicked, so a new listener takes effect without any view update.
     */
    @Override
    public void setOnChannelSelectedListener(@Nullable java8.util.function.Consumer<de.cyreno.android.common.livetv.data.LiveTvChannels.LiveTvChannel> OnChannelSelectedListener) {
        this.mOnChannelSelectedListener = OnChannelSelectedListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.onChannelSelectedListener);
        super.requestRebind();
    }

    private boolean onChangeBroadcast(androidx.lifecycle.LiveData<de.cyreno.android.api.models.Broadcast> Broadcast, int fieldId) {
        // LiveData changes arrive with BR._all; any other field id is ignored and false means no
        // rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCastDeviceName(androidx.lifecycle.LiveData<java.lang.String> CastDeviceName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCastingChannel(androidx.lifecycle.LiveData<de.cyreno.android.api.models.Channel> CastingChannel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration; slots outside 0–2
        // report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeBroadcast((androidx.lifecycle.LiveData<de.cyreno.android.api.models.Broadcast>) object, fieldId);
            case 1 :
                return onChangeCastDeviceName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeCastingChannel((androidx.lifecycle.LiveData<de.cyreno.android.api.models.Channel>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock: a setter that runs during this pass sets fresh
            // bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<de.cyreno.android.api.models.Broadcast> broadcast = mBroadcast;
        androidx.lifecycle.LiveData<java.lang.String> castDeviceName = mCastDeviceName;
        androidx.lifecycle.LiveData<de.cyreno.android.api.models.Channel> castingChannel = mCastingChannel;
        de.cyreno.android.common.livetv.data.LiveTvChannels.LiveTvChannel channel = mChannel;
        java8.util.function.Consumer<de.cyreno.android.common.livetv.data.LiveTvChannels.LiveTvChannel> onChannelSelectedListener = mOnChannelSelectedListener;
        // Values are read whatever the flags say; an unset LiveData yields a null value rather
        // than an exception.
        de.cyreno.android.api.models.Broadcast broadcastValue = broadcast != null ? broadcast.getValue() : null;
        java.lang.String castDeviceNameValue = castDeviceName != null ? castDeviceName.getValue() : null;
        de.cyreno.android.api.models.Channel castingChannelValue = castingChannel != null ? castingChannel.getValue() : null;
        de.cyreno.android.api.models.Channel channelChannel = channel != null ? channel.getChannel() : null;
        // True only when the item's channel exists and equals the current casting channel.
        // Example: the item holds channel A and castingChannel holds A, so the icon and device
        // name become VISIBLE; if castingChannel holds B or null, both are GONE.
        boolean casting = channelChannel != null && channelChannel.equals(castingChannelValue);
        // 0x28 is the channel bit 0x8 plus the full-rebind bit 0x20; with no channel the image
        // loader receives null.
        if ((dirtyFlags & 0x28L) != 0) {
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.loadImage(this.imageContainer, channelChannel != null ? channelChannel.getBestAvailableImage() : null);
        }
        // 0x29 adds the broadcast bit 0x1. The broadcast's full title wins, then the channel name;
        // for example, with no broadcast value and a channel named X the title is X, and with
        // neither it is null.
        if ((dirtyFlags & 0x29L) != 0) {
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.title, broadcastValue != null ? broadcastValue.getFullTitle() : channelChannel != null ? channelChannel.getName() : null);
        }
        // 0x21: the progress view depends only on the broadcast value.
        if ((dirtyFlags & 0x21L) != 0) {
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setBroadcast(this.progressBar, broadcastValue);
        }
        // 0x2c combines castingChannel 0x4 and channel 0x8, the two inputs of casting.
        if ((dirtyFlags & 0x2cL) != 0) {
            this.castIcon.setVisibility((casting ? android.view.View.VISIBLE : android.view.View.GONE));
        }
        // 0x2e also includes the device name bit 0x2; text and visibility are applied together,
        // with the same casting visibility as the icon.
        if ((dirtyFlags & 0x2eL) != 0) {
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setTextAndVisibility(this.castDevice, castDeviceNameValue, (casting ? android.view.View.VISIBLE : android.view.View.GONE));
        }
        // Only on a full rebind: mCallback1 is final and never changes, so no other bit needs to
        // reattach it.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId 1 is the id given to mCallback1, the only callback in this binding.
        switch(sourceId) {
            case 1: {
                // Read at click time so the latest listener is used; a null listener makes the
                // click a no-op, and accept receives whatever channel is bound then, possibly
                // null.
                final java8.util.function.Consumer<de.cyreno.android.common.livetv.data.LiveTvChannels.LiveTvChannel> listener = mOnChannelSelectedListener;
                if (listener != null) {
                    listener.accept(mChannel);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): broadcast
        flag 1 (0x2L): castDeviceName
        flag 2 (0x4L): castingChannel
        flag 3 (0x8L): channel
        flag 4 (0x10L): onChannelSelectedListener
        flag 5 (0x20L): null
    flag mapping end*/
}
