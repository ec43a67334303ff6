/*
 * Binds a collection of EPG entries and a channel-and-broadcast click callback to a TV streams
 * view inside a card. Each setter stores its field, sets bit 0x1 or 0x2 and requests a rebind.
 * executeBindings forwards each changed value to the streams view, and 0x4 forces both after
 * invalidateAll. The card and the program-info text have ids but no binding expressions, so they
 * are only handed to the superclass constructor.
 */
package de.cyreno.android.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.api.models.Channel;
import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;
import de.cyreno.android.common.epg.data.ChannelBroadcastContainer;
import de.cyreno.android.common.soccer.views.SoccerGameTvStreamsView;

import java.util.Collection;

import java8.util.function.BiConsumer;

/**
 * The TV streams of a game in a card.
 */
public class SoccerLivetvLinkBindingImpl extends SoccerLivetvLinkBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These views are found by id, not by binding tag: the card goes to slot 2 and the
        // program-info text to slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clickableLayout, 2);
        sViewsWithIds.put(R.id.programInfo, 3);
    }

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final SoccerGameTvStreamsView mboundView1;

    /* flag mapping: 0x1 epgData, 0x2 onClickListener, 0x4 full rebind */
    private long mDirtyFlags = -1L;

    public SoccerLivetvLinkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root frame, 1 is the streams view, and 2 and 3 are the id-only
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SoccerLivetvLinkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[2], (TextView) bindings[3]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (SoccerGameTvStreamsView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.epgData == variableId) {
            // The cast checks only that the value is a Collection; the element type is erased at
            // runtime.
            setEpgData((Collection<ChannelBroadcastContainer>) variable);
        } else if (BR.onClickListener == variableId) {
            setOnClickListener((BiConsumer<Channel, Broadcast>) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setEpgData(@Nullable Collection<ChannelBroadcastContainer> epgData) {
        this.mEpgData = epgData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.epgData);
        super.requestRebind();
    }

    @Override
    public void setOnClickListener(@Nullable BiConsumer<Channel, Broadcast> onClickListener) {
        this.mOnClickListener = onClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClickListener);
        super.requestRebind();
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
        Collection<ChannelBroadcastContainer> epgData = mEpgData;
        BiConsumer<Channel, Broadcast> onClickListener = mOnClickListener;
        // A null collection is never passed on. The streams view then keeps whatever data it had,
        // and on the first pass with no data it gets no call at all.
        if ((dirtyFlags & 0x5L) != 0 && epgData != null) {
            mboundView1.setEpgData(epgData);
        }
        // Unlike the data, a null listener is passed through to the streams view as is.
        if ((dirtyFlags & 0x6L) != 0) {
            mboundView1.setOnClickListener(onClickListener);
        }
    }
}
