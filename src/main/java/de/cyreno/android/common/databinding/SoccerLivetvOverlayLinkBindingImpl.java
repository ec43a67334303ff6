/*
 * Binds a channel, its broadcast and a click callback to an overlay with a channel caption, a live
 * badge and a play icon. Setters mark bit 0x1 for broadcast, 0x2 for onClickListener and 0x4 for
 * channel, with 0x8 for a full refresh. executeBindings updates the caption, badge and icon on
 * channel changes, and the icon's broadcast on broadcast changes. Clicks on the root go through
 * onClickCallback to _internalCallbackOnClick, which reads the current listener and channel at
 * click time.
 */
package de.cyreno.android.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;

import java8.util.function.BiConsumer;

public class SoccerLivetvOverlayLinkBindingImpl extends SoccerLivetvOverlayLinkBinding implements de.cyreno.android.common.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // cta has no binding expression, so mapBindings finds it by this id. It lands at index 4,
        // the slot the base constructor receives as cta.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cta, 4);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener onClickCallback;

    public SoccerLivetvOverlayLinkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are collected: root 0, play icon 1, channel name 2, badge 3 and cta 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SoccerLivetvOverlayLinkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (de.cyreno.android.common.livetv.ui.views.LiveStreamBadge) bindings[3]
            , (de.cyreno.android.common.livetv.ui.views.LiveStreamPlayIcon) bindings[1]
            );
        this.channelName.setTag(null);
        this.liveStreamBadge.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.playIcon.setTag(null);
        setRootTag(root);
        // listeners
        onClickCallback = new de.cyreno.android.common.generated.callback.OnClickListener(this, 1);
        // onClickCallback is created just above with source id 1, which comes back to
        // _internalCallbackOnClick. It must exist before this call so the first pass can attach
        // it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the only bit that attaches the click callback, and it also falls within
                // the 0xc and 0x9 masks.
                mDirtyFlags = 0x8L;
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
        if (BR.broadcast == variableId) {
            setBroadcast((de.cyreno.android.api.models.Broadcast) variable);
        }
        else if (BR.onClickListener == variableId) {
            // The cast cannot check the generic arguments at runtime, so only the raw BiConsumer
            // type is verified here.
            setOnClickListener((BiConsumer<android.content.Context, de.cyreno.android.api.models.Channel>) variable);
        }
        else if (BR.channel == variableId) {
            setChannel((de.cyreno.android.api.models.Channel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBroadcast(@Nullable de.cyreno.android.api.models.Broadcast Broadcast) {
        this.mBroadcast = Broadcast;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.broadcast);
        super.requestRebind();
    }
    @Override
    public void setOnClickListener(@Nullable BiConsumer<android.content.Context, de.cyreno.android.api.models.Channel> OnClickListener) {
        // No view reads this during binding. The click handler reads the field when a click
        // happens, so a new listener takes effect without waiting for a pass.
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClickListener);
        super.requestRebind();
    }
    @Override
    public void setChannel(@Nullable de.cyreno.android.api.models.Channel Channel) {
        this.mChannel = Channel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.channel);
        super.requestRebind();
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
        de.cyreno.android.api.models.Broadcast broadcast = mBroadcast;
        de.cyreno.android.api.models.Channel channel = mChannel;
        // This local shadows the channelName view field, which is why the view is reached through
        // this.channelName.
        java.lang.String channelName = null;

        if ((dirtyFlags & 0xcL) != 0) {



                // With a null channel the raw name stays null, yet livetv_on_channel is still
                // formatted, with a null argument.
                if (channel != null) {
                    // read channel.name
                    channelName = channel.getName();
                }


                // read @string/livetv_on_channel
                channelName = this.channelName.getResources().getString(R.string.livetv_on_channel, channelName);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.channelName, channelName);
            this.liveStreamBadge.setChannel(channel);
            this.playIcon.setChannel(channel);
        }
        // Attached only on a full refresh, since the callback object never changes after
        // construction.
        if ((dirtyFlags & 0x8L) != 0) {

            this.rootLayout.setOnClickListener(onClickCallback);
        }
        // Example: setBroadcast alone sets 0x1, which matches only this mask. The icon gets the
        // new broadcast while the caption and badge keep their current values.
        if ((dirtyFlags & 0x9L) != 0) {

            this.playIcon.setBroadcast(broadcast);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClickListener
        BiConsumer<android.content.Context, de.cyreno.android.api.models.Channel> onClickListener = mOnClickListener;
        // channel
        de.cyreno.android.api.models.Channel channel = mChannel;



        // The listener and channel are read into locals once, so a concurrent setter cannot swap
        // the listener between the null check and the call.
        boolean onClickListenerNotNull;
        // onClickListener != null
        onClickListenerNotNull = (onClickListener) != (null);

        if (onClickListenerNotNull) {
            // A null listener or view makes the click a no-op. The channel may be null and is
            // passed through unchanged.
            if (callbackArg_0 != null) {
                // onClickListener::accept
                onClickListener.accept(callbackArg_0.getContext(), channel);
            }
        }
    }
}
