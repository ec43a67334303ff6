/*
 * Binds the cast-controller screen and forwards nearly all of its values to the included
 * mini-controller binding. Five LiveData variables are observed through local field slots 0, 1, 2,
 * 4 and 5, and slot 3 handles changes reported by the mini-controller. A value change seen in a
 * slot, or a setter call, sets one bit of mDirtyFlags and asks for a rebind. executeBindings then
 * passes each dirty value to the mini-controller and runs that child's bindings in the same pass.
 * invalidateAll, hasPendingBindings and setLifecycleOwner also reach the mini-controller, so the
 * parent and child stay in step.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.common.BR;

public class CastControllerBindingImpl extends CastControllerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Root index 0 includes the cast_mini_controller layout, whose binding lands in slot 1 of
        // the five; the remaining three slots come from the view ids below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"cast_mini_controller"},
            new int[] {1},
            new int[] {de.cyreno.android.common.R.layout.cast_mini_controller});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(de.cyreno.android.common.R.id.list, 2);
        sViewsWithIds.put(de.cyreno.android.common.R.id.loadingUi, 3);
        sViewsWithIds.put(de.cyreno.android.common.R.id.miniControllerShadow, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CastControllerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root, 1 the mini-controller binding, 2 list, 3 loadingUi and 4
        // miniControllerShadow.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type; bindings[4] is the shadow view, which is handed to the
     * base constructor.
     */
    private CastControllerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields, matching the six cases of onFieldChange.
        super(bindingComponent, root, 6
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (de.cyreno.android.common.ui.data.LoadingUI) bindings[3]
            , (de.cyreno.android.common.databinding.CastMiniControllerBinding) bindings[1]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The full refresh comes last, after the base constructor has set the child binding,
        // because invalidateAll calls into it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is the full-refresh bit that is included in every mask in executeBindings;
                // the child is invalidated too, so its own views are also rewritten.
                mDirtyFlags = 0x200L;
        }
        miniController.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the mini-controller counts as pending here, even when this binding's own
        // flags are clear.
        if (miniController.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false and change nothing; a value of the wrong class throws
        // ClassCastException at its cast.
        boolean variableSet = true;
        if (BR.onSubtitleTrackClickListener == variableId) {
            setOnSubtitleTrackClickListener((java.lang.Runnable) variable);
        }
        else if (BR.hasAudioTracks == variableId) {
            setHasAudioTracks((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else if (BR.hasSubtitleTracks == variableId) {
            setHasSubtitleTracks((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else if (BR.broadcast == variableId) {
            setBroadcast((androidx.lifecycle.LiveData<de.cyreno.android.api.models.Broadcast>) variable);
        }
        else if (BR.onStopClickListener == variableId) {
            setOnStopClickListener((java.lang.Runnable) variable);
        }
        else if (BR.onAudioTrackClickListener == variableId) {
            setOnAudioTrackClickListener((java.lang.Runnable) variable);
        }
        else if (BR.castDeviceName == variableId) {
            setCastDeviceName((androidx.lifecycle.LiveData<java.lang.String>) variable);
        }
        else if (BR.channel == variableId) {
            setChannel((androidx.lifecycle.LiveData<de.cyreno.android.api.models.Channel>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnSubtitleTrackClickListener(@Nullable java.lang.Runnable OnSubtitleTrackClickListener) {
        // The listener setters only store the callback and set a bit; no Runnable is observed.
        this.mOnSubtitleTrackClickListener = OnSubtitleTrackClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.onSubtitleTrackClickListener);
        super.requestRebind();
    }
    @Override
    public void setHasAudioTracks(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> HasAudioTracks) {
        // Moves the slot 0 observer to the new LiveData before storing it, so later value changes
        // arrive through onChangeHasAudioTracks; with null, the slot observes nothing.
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<?>) HasAudioTracks);
        this.mHasAudioTracks = HasAudioTracks;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.hasAudioTracks);
        super.requestRebind();
    }
    @Override
    public void setHasSubtitleTracks(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> HasSubtitleTracks) {
        updateLiveDataRegistration(1, (androidx.lifecycle.LiveData<?>) HasSubtitleTracks);
        this.mHasSubtitleTracks = HasSubtitleTracks;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.hasSubtitleTracks);
        super.requestRebind();
    }
    @Override
    public void setBroadcast(@Nullable androidx.lifecycle.LiveData<de.cyreno.android.api.models.Broadcast> Broadcast) {
        // For every observed slot n, the dirty bit is 1 << n: slot 2 here sets 0x4.
        updateLiveDataRegistration(2, (androidx.lifecycle.LiveData<?>) Broadcast);
        this.mBroadcast = Broadcast;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.broadcast);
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
    public void setOnAudioTrackClickListener(@Nullable java.lang.Runnable OnAudioTrackClickListener) {
        this.mOnAudioTrackClickListener = OnAudioTrackClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.onAudioTrackClickListener);
        super.requestRebind();
    }
    @Override
    public void setCastDeviceName(@Nullable androidx.lifecycle.LiveData<java.lang.String> CastDeviceName) {
        // This uses slot 4, not 3, because slot 3 belongs to the mini-controller; its bit is 0x10.
        updateLiveDataRegistration(4, (androidx.lifecycle.LiveData<?>) CastDeviceName);
        this.mCastDeviceName = CastDeviceName;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.castDeviceName);
        super.requestRebind();
    }
    @Override
    public void setChannel(@Nullable androidx.lifecycle.LiveData<de.cyreno.android.api.models.Channel> Channel) {
        updateLiveDataRegistration(5, (androidx.lifecycle.LiveData<?>) Channel);
        this.mChannel = Channel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.channel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so that the mini-controller binding uses the same lifecycle owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        miniController.setLifecycleOwner(lifecycleOwner);
    }

    private boolean onChangeHasAudioTracks(androidx.lifecycle.LiveData<java.lang.Boolean> HasAudioTracks, int fieldId) {
        // Only BR._all marks bit 0x1 and returns true; other field ids are ignored. The other
        // onChange methods follow the same pattern, each with its own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHasSubtitleTracks(androidx.lifecycle.LiveData<java.lang.Boolean> HasSubtitleTracks, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBroadcast(androidx.lifecycle.LiveData<de.cyreno.android.api.models.Broadcast> Broadcast, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMiniController(de.cyreno.android.common.databinding.CastMiniControllerBinding MiniController, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCastDeviceName(androidx.lifecycle.LiveData<java.lang.String> CastDeviceName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChannel(androidx.lifecycle.LiveData<de.cyreno.android.api.models.Channel> Channel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by slot; an unknown slot returns false, which reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeHasAudioTracks((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeHasSubtitleTracks((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeBroadcast((androidx.lifecycle.LiveData<de.cyreno.android.api.models.Broadcast>) object, fieldId);
            case 3 :
                return onChangeMiniController((de.cyreno.android.common.databinding.CastMiniControllerBinding) object, fieldId);
            case 4 :
                return onChangeCastDeviceName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeChannel((androidx.lifecycle.LiveData<de.cyreno.android.api.models.Channel>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a change arriving mid-pass sets a
            // new bit and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Runnable onSubtitleTrackClickListener = mOnSubtitleTrackClickListener;
        androidx.lifecycle.LiveData<java.lang.Boolean> hasAudioTracks = mHasAudioTracks;
        androidx.lifecycle.LiveData<java.lang.Boolean> hasSubtitleTracks = mHasSubtitleTracks;
        androidx.lifecycle.LiveData<de.cyreno.android.api.models.Broadcast> broadcast = mBroadcast;
        java.lang.Runnable onStopClickListener = mOnStopClickListener;
        java.lang.Runnable onAudioTrackClickListener = mOnAudioTrackClickListener;
        androidx.lifecycle.LiveData<java.lang.String> castDeviceName = mCastDeviceName;
        androidx.lifecycle.LiveData<de.cyreno.android.api.models.Channel> channel = mChannel;
        java.lang.Boolean hasAudioTracksGetValue = null;
        java.lang.Boolean hasSubtitleTracksGetValue = null;
        de.cyreno.android.api.models.Broadcast broadcastGetValue = null;
        java.lang.String castDeviceNameGetValue = null;
        de.cyreno.android.api.models.Channel channelGetValue = null;

        // Each mask joins one value's bit with 0x200. Example: after setOnStopClickListener alone,
        // dirtyFlags is 0x80; only the 0x280 mask is non-zero, and 0x240 & 0x80 is 0, so both the
        // stop and disconnect listeners are pushed and nothing else.
        long dirtyFlags_0_0_inverse = dirtyFlags & 0x201L;
        long dirtyFlags_1_0_inverse = dirtyFlags & 0x202L;
        long dirtyFlags_2_0_inverse = dirtyFlags & 0x204L;
        long dirtyFlags_5_0_inverse = dirtyFlags & 0x280L;
        long dirtyFlags_7_0_inverse = dirtyFlags & 0x300L;
        long dirtyFlags_4_0_inverse = dirtyFlags & 0x210L;
        long dirtyFlags_6_0_inverse = dirtyFlags & 0x220L;
        if ((dirtyFlags_0_0_inverse != 0) && (hasAudioTracks != null)) {
            hasAudioTracksGetValue = hasAudioTracks.getValue();
        }
        if ((dirtyFlags_1_0_inverse != 0) && (hasSubtitleTracks != null)) {
            hasSubtitleTracksGetValue = hasSubtitleTracks.getValue();
        }
        if ((dirtyFlags_2_0_inverse != 0) && (broadcast != null)) {
            broadcastGetValue = broadcast.getValue();
        }
        if ((dirtyFlags_4_0_inverse != 0) && (castDeviceName != null)) {
            castDeviceNameGetValue = castDeviceName.getValue();
        }
        if ((dirtyFlags_6_0_inverse != 0) && (channel != null)) {
            channelGetValue = channel.getValue();
        }
        // The mini-controller receives the LiveData holders themselves, not their current values.
        if (dirtyFlags_2_0_inverse != 0) {
            miniController.setBroadcast(broadcast);
        }
        if ((dirtyFlags_4_0_inverse != 0)) {
            miniController.setCastDeviceName(castDeviceName);
        }
        if ((dirtyFlags_6_0_inverse != 0)) {
            miniController.setChannel(channel);
        }
        if (dirtyFlags_0_0_inverse != 0) {
            miniController.setHasAudioTracks(hasAudioTracks);
        }
        if (dirtyFlags_1_0_inverse != 0) {
            miniController.setHasSubtitleTracks(hasSubtitleTracks);
        }
        // Bit 8 (0x100) is the audio-track listener; mask 0x300 adds the full-refresh bit.
        if (dirtyFlags_7_0_inverse != 0) {
            miniController.setOnAudioTrackClickListener(onAudioTrackClickListener);
        }
        if (dirtyFlags_5_0_inverse != 0) {
            // One callback serves two roles in the child: the stop listener is also set as its
            // disconnect listener, so both run the same Runnable.
            miniController.setOnDisconnectClickListener(onStopClickListener);
            miniController.setOnStopClickListener(onStopClickListener);
        }
        // Mask 0x240 is bit 6, the subtitle listener, plus the full-refresh bit.
        if ((dirtyFlags & 0x240L) != 0) {
            miniController.setOnSubtitleTrackClickListener(onSubtitleTrackClickListener);
        }
        // Runs the child's pending bindings now, so its views update in the same pass as this one.
        executeBindingsOn(miniController);
    }
    /**
     * All bits are set at first; the constructor's invalidateAll then replaces this with 0x200.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hasAudioTracks
        flag 1 (0x2L): hasSubtitleTracks
        flag 2 (0x4L): broadcast
        flag 3 (0x8L): miniController
        flag 4 (0x10L): castDeviceName
        flag 5 (0x20L): channel
        flag 6 (0x40L): onSubtitleTrackClickListener
        flag 7 (0x80L): onStopClickListener
        flag 8 (0x100L): onAudioTrackClickListener
        flag 9 (0x200L): null
    flag mapping end*/
}
