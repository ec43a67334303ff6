/*
 * Binds one stream list row: a FrameLayout that wraps an included channel-and-broadcast link
 * layout. The broadcast and channel setters mark bits 0x1 and 0x4, and executeBindings forwards
 * those values to the included binding and then runs its pass. A tap anywhere on the row calls the
 * current consumer with the channel and broadcast held at that moment. No observable fields are
 * registered, so onFieldChange always reports no change.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.api.models.Channel;
import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;

import java8.util.function.BiConsumer;

public class SoccerTvStreamItemBindingImpl extends SoccerTvStreamItemBinding implements de.cyreno.android.common.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        // The root at index 0 contains the included link layout, whose binding fills slot 1.
        sIncludes.setIncludes(0, new String[]{"tv_channel_broadcast_link"}, new int[]{1}, new int[]{R.layout.tv_channel_broadcast_link});

        // No view is mapped by id alone, so only the root and the included binding occupy the two
        // slots.
        sViewsWithIds = null;
    }

    /**
     * Bits: 0x1 broadcast, 0x2 click consumer, 0x4 channel, and 0x8 full rebind.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private final TvChannelBroadcastLinkBinding channelBroadcastLink;

    @NonNull
    private final android.widget.FrameLayout streamItemView;

    @Nullable
    private final android.view.View.OnClickListener itemClickListener;

    public SoccerTvStreamItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SoccerTvStreamItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is registered, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0);
        this.channelBroadcastLink = (TvChannelBroadcastLinkBinding) bindings[1];
        setContainedBinding(this.channelBroadcastLink);
        this.streamItemView = (android.widget.FrameLayout) bindings[0];
        this.streamItemView.setTag(null);
        setRootTag(root);
        // listeners
        itemClickListener = new de.cyreno.android.common.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-rebind bit. Both forwarding masks and the listener mask include it.
            mDirtyFlags = 0x8;
        }
        channelBroadcastLink.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (channelBroadcastLink.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.broadcast == variableId) {
            setBroadcast((Broadcast) variable);
        } else if (BR.onClickListener == variableId) {
            setOnClickListener((BiConsumer<Channel, Broadcast>) variable);
        } else if (BR.channel == variableId) {
            setChannel((Channel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBroadcast(@Nullable Broadcast Broadcast) {
        this.mBroadcast = Broadcast;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.broadcast);
        super.requestRebind();
    }

    @Override
    public void setOnClickListener(@Nullable BiConsumer<Channel, Broadcast> OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized (this) {
            // No mask in executeBindings tests 0x2. The consumer is read when the row is tapped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClickListener);
        super.requestRebind();
    }

    @Override
    public void setChannel(@Nullable Channel Channel) {
        this.mChannel = Channel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.channel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.channelBroadcastLink.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        Broadcast Broadcast = mBroadcast;
        Channel Channel = mChannel;


        // 0x9 is the broadcast bit or the full-rebind bit, and 0xc below is the channel bit or the
        // full-rebind bit. For example, setChannel alone sets 0x4, so only the channel is
        // forwarded.
        if ((dirtyFlags & 0x9L) != 0) {
            this.channelBroadcastLink.setBroadcast(Broadcast);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.channelBroadcastLink.setChannel(Channel);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener object is fixed, so it is attached only on a full rebind.
            this.streamItemView.setOnClickListener(this.itemClickListener);
        }
        executeBindingsOn(channelBroadcastLink);
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // The values are read at tap time, so the consumer gets the latest channel and broadcast,
        // either of which may be null. A tap with no consumer set is ignored.
        Broadcast broadcast = mBroadcast;
        BiConsumer<Channel, Broadcast> onClickListener = mOnClickListener;
        Channel channel = mChannel;

        if (onClickListener != null) {
            onClickListener.accept(channel, broadcast);
        }
    }
}
