/*
 * Binds the cast mini controller: a channel image, a title, the cast device name, audio and
 * subtitle track buttons, and two mutually exclusive action views that run the stop or disconnect
 * listener. Five LiveData inputs are observed in slots 0–4, and the four Runnable listeners are
 * stored plainly. Each setter sets its bit in mDirtyFlags and requests a rebind, and LiveData
 * value changes set the same bits through onFieldChange. executeBindings reads and clears the
 * bits, then refreshes only the view groups whose masks intersect them. Clicks go through four
 * numbered callbacks to _internalCallbackOnClick, which runs whichever listener is current at that
 * moment.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.common.BR;

public class CastMiniControllerBindingImpl extends CastMiniControllerBinding implements de.cyreno.android.common.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts and no extra id-only views; mapBindings
     * returns just the eight bound views.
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
    private final android.widget.LinearLayout mboundView0;
    /**
     * Channel image; shown only while a channel value exists.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * Title: broadcast full title, else channel name.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Cast device name text.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Audio track button; visible only when hasAudioTracks holds true, clicks go to callback 1.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Subtitle track button; visible only when hasSubtitleTracks holds true, clicks go to callback
     * 2.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Shown only while a channel value exists; clicks go to callback 3, the stop listener.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Shown only while there is no channel value; clicks go to callback 4, the disconnect
     * listener.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Each callback carries its source id (1–4), which _internalCallbackOnClick uses to pick the
     * Runnable to run.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    // dirty flags
    private long mDirtyFlags = -1L;

    public CastMiniControllerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the number of bound views, indices 0–7, which the private constructor assigns one
        // by one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CastMiniControllerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 reserves the observation slots 0–4 used by the LiveData setters; the abstract class
        // takes no view fields, so every view is kept privately here.
        super(bindingComponent, root, 5
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each setTag(null) clears the binding tag the inflated layout put on that view, now that
        // it has been mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        // Marks the root view as belonging to this binding.
        setRootTag(root);
        // listeners
        mCallback1 = new de.cyreno.android.common.generated.callback.OnClickListener(this, 1);
        // Ids 2–4 continue the sequence started by mCallback1; changing one means changing the
        // matching case in _internalCallbackOnClick.
        mCallback2 = new de.cyreno.android.common.generated.callback.OnClickListener(this, 2);
        mCallback3 = new de.cyreno.android.common.generated.callback.OnClickListener(this, 3);
        mCallback4 = new de.cyreno.android.common.generated.callback.OnClickListener(this, 4);
        // Last, so all four callbacks exist before the first executeBindings attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x200; every mask in executeBindings includes it, so a full
                // invalidation refreshes every view and reattaches the listeners.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including listener bits 0x20–0x100 that drive no view update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false; a value of the wrong class fails the cast with a
        // ClassCastException.
        if (BR.broadcast == variableId) {
            setBroadcast((androidx.lifecycle.LiveData<de.cyreno.android.api.models.Broadcast>) variable);
        }
        else if (BR.castDeviceName == variableId) {
            setCastDeviceName((androidx.lifecycle.LiveData<java.lang.String>) variable);
        }
        else if (BR.channel == variableId) {
            setChannel((androidx.lifecycle.LiveData<de.cyreno.android.api.models.Channel>) variable);
        }
        else if (BR.hasAudioTracks == variableId) {
            setHasAudioTracks((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else if (BR.hasSubtitleTracks == variableId) {
            setHasSubtitleTracks((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else if (BR.onAudioTrackClickListener == variableId) {
            setOnAudioTrackClickListener((java.lang.Runnable) variable);
        }
        else if (BR.onDisconnectClickListener == variableId) {
            setOnDisconnectClickListener((java.lang.Runnable) variable);
        }
        else if (BR.onStopClickListener == variableId) {
            setOnStopClickListener((java.lang.Runnable) variable);
        }
        else if (BR.onSubtitleTrackClickListener == variableId) {
            setOnSubtitleTrackClickListener((java.lang.Runnable) variable);
        }
        else {
            // Reached for any id not declared by this layout, so nothing is stored.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBroadcast(@Nullable androidx.lifecycle.LiveData<de.cyreno.android.api.models.Broadcast> Broadcast) {
        // Slot numbers 0–4 in these setters must match the cases in onFieldChange; a new LiveData
        // replaces the one observed before, and null leaves the slot empty.
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<?>) Broadcast);
        this.mBroadcast = Broadcast;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.broadcast);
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
    public void setChannel(@Nullable androidx.lifecycle.LiveData<de.cyreno.android.api.models.Channel> Channel) {
        // Observed in slot 2; the channel value drives the image, the title fallback and which of
        // the stop or disconnect views is shown.
        updateLiveDataRegistration(2, (androidx.lifecycle.LiveData<?>) Channel);
        this.mChannel = Channel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.channel);
        super.requestRebind();
    }
    @Override
    public void setHasAudioTracks(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> HasAudioTracks) {
        // Slot 3; its value decides whether the audio track button is shown.
        updateLiveDataRegistration(3, (androidx.lifecycle.LiveData<?>) HasAudioTracks);
        this.mHasAudioTracks = HasAudioTracks;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.hasAudioTracks);
        super.requestRebind();
    }
    @Override
    public void setHasSubtitleTracks(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> HasSubtitleTracks) {
        updateLiveDataRegistration(4, (androidx.lifecycle.LiveData<?>) HasSubtitleTracks);
        this.mHasSubtitleTracks = HasSubtitleTracks;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.hasSubtitleTracks);
        super.requestRebind();
    }
    @Override
    public void setOnAudioTrackClickListener(@Nullable java.lang.Runnable OnAudioTrackClickListener) {
        // Bits 0x20–0x100 mark the listeners dirty, but no mask in executeBindings tests them: the
        // callbacks read the fields at click time, so the new Runnable applies on the next click.
        this.mOnAudioTrackClickListener = OnAudioTrackClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.onAudioTrackClickListener);
        super.requestRebind();
    }
    @Override
    public void setOnDisconnectClickListener(@Nullable java.lang.Runnable OnDisconnectClickListener) {
        this.mOnDisconnectClickListener = OnDisconnectClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.onDisconnectClickListener);
        super.requestRebind();
    }
    @Override
    public void setOnStopClickListener(@Nullable java.lang.Runnable OnStopClickListener) {
        this.mOnStopClickListener = OnStopClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.onStopClickListener);
        super.requestRebind();
    }
    @Override
    public void setOnSubtitleTrackClickListener(@Nullable java.lang.Runnable OnSubtitleTrackClickListener) {
        this.mOnSubtitleTrackClickListener = OnSubtitleTrackClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.onSubtitleTrackClickListener);
        super.requestRebind();
    }

    private boolean onChangeBroadcast(androidx.lifecycle.LiveData<de.cyreno.android.api.models.Broadcast> Broadcast, int fieldId) {
        // LiveData changes arrive with BR._all; other field ids are ignored and return false, so
        // no rebind is requested.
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
    private boolean onChangeChannel(androidx.lifecycle.LiveData<de.cyreno.android.api.models.Channel> Channel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHasAudioTracks(androidx.lifecycle.LiveData<java.lang.Boolean> HasAudioTracks, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHasSubtitleTracks(androidx.lifecycle.LiveData<java.lang.Boolean> HasSubtitleTracks, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by observation slot; slots outside 0–4 report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeBroadcast((androidx.lifecycle.LiveData<de.cyreno.android.api.models.Broadcast>) object, fieldId);
            case 1 :
                return onChangeCastDeviceName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeChannel((androidx.lifecycle.LiveData<de.cyreno.android.api.models.Channel>) object, fieldId);
            case 3 :
                return onChangeHasAudioTracks((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeHasSubtitleTracks((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock so bits set by a setter during this pass survive
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<de.cyreno.android.api.models.Broadcast> broadcast = mBroadcast;
        androidx.lifecycle.LiveData<java.lang.String> castDeviceName = mCastDeviceName;
        androidx.lifecycle.LiveData<de.cyreno.android.api.models.Channel> channel = mChannel;
        androidx.lifecycle.LiveData<java.lang.Boolean> hasAudioTracks = mHasAudioTracks;
        androidx.lifecycle.LiveData<java.lang.Boolean> hasSubtitleTracks = mHasSubtitleTracks;
        java.lang.Runnable onAudioTrackClickListener = mOnAudioTrackClickListener;
        java.lang.Runnable onDisconnectClickListener = mOnDisconnectClickListener;
        java.lang.Runnable onStopClickListener = mOnStopClickListener;
        java.lang.Runnable onSubtitleTrackClickListener = mOnSubtitleTrackClickListener;
        // Unset LiveData yields null values, which the branches below treat as absent.
        de.cyreno.android.api.models.Broadcast broadcastValue = broadcast != null ? broadcast.getValue() : null;
        java.lang.String castDeviceNameValue = castDeviceName != null ? castDeviceName.getValue() : null;
        de.cyreno.android.api.models.Channel channelValue = channel != null ? channel.getValue() : null;
        // 0x204 is the channel bit 0x4 plus the full-rebind bit 0x200.
        if ((dirtyFlags & 0x204L) != 0) {
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.loadImage(this.mboundView1, channelValue != null ? channelValue.getBestAvailableImage() : null);
            this.mboundView1.setVisibility((channelValue != null ? android.view.View.VISIBLE : android.view.View.GONE));
            // The stop and disconnect views are never both visible: with a channel value the stop
            // view shows and the disconnect view is GONE; with none it is the other way round.
            this.mboundView6.setVisibility((channelValue != null ? android.view.View.VISIBLE : android.view.View.GONE));
            this.mboundView7.setVisibility((channelValue == null ? android.view.View.VISIBLE : android.view.View.GONE));
        }
        // 0x205 adds the broadcast bit 0x1 because the title depends on both broadcast and
        // channel.
        if ((dirtyFlags & 0x205L) != 0) {
            // Example: broadcast value null and a channel named X gives X; with both null the
            // title is set to null.
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.mboundView2, broadcastValue != null ? broadcastValue.getFullTitle() : channelValue != null ? channelValue.getName() : null);
        }
        // 0x202: the device name text follows only castDeviceName.
        if ((dirtyFlags & 0x202L) != 0) {
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.mboundView3, castDeviceNameValue);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            // safeUnbox turns a null Boolean, or an unset LiveData, into false, so the button is
            // GONE until the value is true.
            this.mboundView4.setVisibility((safeUnbox(hasAudioTracks != null ? hasAudioTracks.getValue() : null) ? android.view.View.VISIBLE : android.view.View.GONE));
        }
        // 0x210: subtitle button visibility follows hasSubtitleTracks, with null treated as false
        // the same way.
        if ((dirtyFlags & 0x210L) != 0) {
            this.mboundView5.setVisibility((safeUnbox(hasSubtitleTracks != null ? hasSubtitleTracks.getValue() : null) ? android.view.View.VISIBLE : android.view.View.GONE));
        }
        // Only on a full rebind: the four callbacks are final, so they need attaching just once
        // per invalidation.
        if ((dirtyFlags & 0x200L) != 0) {
            this.mboundView4.setOnClickListener(mCallback1);
            this.mboundView5.setOnClickListener(mCallback2);
            this.mboundView6.setOnClickListener(mCallback3);
            this.mboundView7.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids match those given to mCallback1–4 in the constructor: 1 audio, 2 subtitle, 3 stop, 4
        // disconnect.
        switch(sourceId) {
            case 1: {
                // Read at click time so the newest Runnable runs; a null listener makes the click
                // do nothing.
                final java.lang.Runnable listener = mOnAudioTrackClickListener;
                if (listener != null) {
                    listener.run();
                }
                break;
            }
            // Subtitle track button click.
            case 2: {
                final java.lang.Runnable listener = mOnSubtitleTrackClickListener;
                if (listener != null) {
                    listener.run();
                }
                break;
            }
            // Stop view click, reachable only while that view is visible, which means a channel
            // value exists.
            case 3: {
                final java.lang.Runnable listener = mOnStopClickListener;
                if (listener != null) {
                    listener.run();
                }
                break;
            }
            // Disconnect view click, reachable while no channel value exists.
            case 4: {
                final java.lang.Runnable listener = mOnDisconnectClickListener;
                if (listener != null) {
                    listener.run();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): broadcast
        flag 1 (0x2L): castDeviceName
        flag 2 (0x4L): channel
        flag 3 (0x8L): hasAudioTracks
        flag 4 (0x10L): hasSubtitleTracks
        flag 5 (0x20L): onAudioTrackClickListener
        flag 6 (0x40L): onDisconnectClickListener
        flag 7 (0x80L): onStopClickListener
        flag 8 (0x100L): onSubtitleTrackClickListener
        flag 9 (0x200L): null
    flag mapping end*/
}
