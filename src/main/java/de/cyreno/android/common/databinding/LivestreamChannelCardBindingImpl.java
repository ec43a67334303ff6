/*
 * Binds a livestream channel card to a Channel, a LiveData-wrapped Broadcast, a shortcut-support
 * flag and three click consumers. Each setter stores its value, ORs one bit into mDirtyFlags and
 * requests a rebind. executeBindings later takes a snapshot of those bits, clears them and pushes
 * only the affected values into the views. The bits are 0x1 broadcast, 0x2 isShortcutSupported,
 * 0x4, 0x8 and 0x10 for the listeners, 0x20 channel and 0x40 full invalidation. The broadcast
 * LiveData is observed in local field slot 0, so its changes set 0x1 again. Clicks on the header
 * image, the shortcut button and the description container reach _internalCallbackOnClick as
 * source ids 1, 2 and 3, which read the current fields at click time.
 */
package de.cyreno.android.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;
import de.cyreno.android.common.generated.callback.OnClickListener;
import de.cyreno.android.common.livetv.ui.views.LiveStreamBadge;
import de.cyreno.android.common.livetv.ui.views.LiveStreamPlayIcon;

public class LivestreamChannelCardBindingImpl extends LivestreamChannelCardBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // progressGuide has no binding expressions and is mapped only by id, into slot 11, the
        // last of the 12 slots that mapBindings fills, so the base class can expose it as a
        // Barrier.
        sViewsWithIds.put(R.id.progressGuide, 11);
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x40. Every
     * read and write of it happens inside synchronized(this).
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final LiveStreamPlayIcon mboundView3;
    @NonNull
    private final LiveStreamBadge mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    public LivestreamChannelCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and returns a 12-element array indexed by the layout's
        // binding tags plus sViewsWithIds. There are no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LivestreamChannelCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable slot, used only by the broadcast LiveData
        // as slot 0.
        super(bindingComponent, root, 1
            , (de.cyreno.android.common.livetv.ui.views.LiveStreamFeatureFrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (de.cyreno.android.common.livetv.ui.views.BroadcastProgressView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            );
        // Clearing the tags removes the markers mapBindings used to find these views. setRootTag
        // then links the root view to this binding.
        this.addToHomeScreen.setTag(null);
        this.broadcastImage.setTag(null);
        this.broadcastProgress.setTag(null);
        this.broadcastTitle.setTag(null);
        this.channelImage.setTag(null);
        this.channelName.setTag(null);
        this.descriptionContainer.setTag(null);
        this.headerImage.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (de.cyreno.android.common.livetv.ui.views.LiveStreamPlayIcon) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView9 = (de.cyreno.android.common.livetv.ui.views.LiveStreamBadge) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new OnClickListener(this, 2);
        // The source ids choose the case in _internalCallbackOnClick: mCallback11 is id 2
        // (shortcut button), mCallback12 is id 3 (description container) and mCallback10 is id 1
        // (header image).
        mCallback12 = new OnClickListener(this, 3);
        mCallback10 = new OnClickListener(this, 1);
        // Sets bit 0x40, which every mask in executeBindings includes, so the first pass attaches
        // the click listeners and evaluates every expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing because 0x40 alone already selects every branch in
                // executeBindings, so any bits pending earlier are covered anyway.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll until the next executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the BR id and returns false for ids this layout does not declare, so the
        // caller can tell the value was ignored. The boolean cast unboxes, so a null for
        // isShortcutSupported throws NullPointerException.
        boolean variableSet = true;
        if (BR.isShortcutSupported == variableId) {
            setIsShortcutSupported((boolean) variable);
        }
        else if (BR.onChannelClickListener == variableId) {
            setOnChannelClickListener((java8.util.function.Consumer<de.cyreno.android.api.models.Channel>) variable);
        }
        else if (BR.onBroadcastClickListener == variableId) {
            setOnBroadcastClickListener((java8.util.function.BiConsumer<de.cyreno.android.api.models.Channel, de.cyreno.android.api.models.Broadcast>) variable);
        }
        else if (BR.broadcast == variableId) {
            setBroadcast((androidx.lifecycle.LiveData<de.cyreno.android.api.models.Broadcast>) variable);
        }
        else if (BR.onShortcutClickListener == variableId) {
            setOnShortcutClickListener((java8.util.function.Consumer<de.cyreno.android.api.models.Channel>) variable);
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
    public void setIsShortcutSupported(boolean IsShortcutSupported) {
        // The field is written before the bit is set, so the scheduled executeBindings reads the
        // new value. notifyPropertyChanged informs observers of this binding, and requestRebind
        // schedules the pass.
        this.mIsShortcutSupported = IsShortcutSupported;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isShortcutSupported);
        super.requestRebind();
    }
    @Override
    public void setOnChannelClickListener(@Nullable java8.util.function.Consumer<de.cyreno.android.api.models.Channel> OnChannelClickListener) {
        this.mOnChannelClickListener = OnChannelClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onChannelClickListener);
        super.requestRebind();
    }
    @Override
    public void setOnBroadcastClickListener(@Nullable java8.util.function.BiConsumer<de.cyreno.android.api.models.Channel, de.cyreno.android.api.models.Broadcast> OnBroadcastClickListener) {
        this.mOnBroadcastClickListener = OnBroadcastClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.onBroadcastClickListener);
        super.requestRebind();
    }
    @Override
    public void setBroadcast(@Nullable androidx.lifecycle.LiveData<de.cyreno.android.api.models.Broadcast> Broadcast) {
        // Moves the slot 0 registration from the old LiveData to the new one, so later value
        // changes come back through onFieldChange with localFieldId 0 instead of needing another
        // setBroadcast call.
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<?>) Broadcast);
        this.mBroadcast = Broadcast;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.broadcast);
        super.requestRebind();
    }
    @Override
    public void setOnShortcutClickListener(@Nullable java8.util.function.Consumer<de.cyreno.android.api.models.Channel> OnShortcutClickListener) {
        this.mOnShortcutClickListener = OnShortcutClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.onShortcutClickListener);
        super.requestRebind();
    }
    @Override
    public void setChannel(@Nullable de.cyreno.android.api.models.Channel Channel) {
        // Bit 0x20 drives the channel name, the channel image and the three custom views that take
        // a channel.
        this.mChannel = Channel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.channel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeBroadcast((androidx.lifecycle.LiveData<de.cyreno.android.api.models.Broadcast>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBroadcast(androidx.lifecycle.LiveData<de.cyreno.android.api.models.Broadcast> Broadcast, int fieldId) {
        switch (fieldId) {
            // LiveData changes arrive as BR._all. Setting 0x1 and returning true lets the base
            // class schedule a rebind that reads the new value through getValue.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen under the same lock. A setter that runs during the
            // pass sets fresh bits for the next pass, and those bits are not wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isShortcutSupported = mIsShortcutSupported;
        androidx.lifecycle.LiveData<de.cyreno.android.api.models.Broadcast> broadcast = mBroadcast;
        de.cyreno.android.api.models.Channel channel = mChannel;
        int isShortcutSupportedViewVISIBLEViewGONE = 0;
        de.cyreno.android.api.models.Broadcast broadcast1 = null;
        java.lang.String broadcast1FullTitle = null;
        java.lang.String broadcast1BestAvailableShowImage = null;
        java.lang.String channelName1 = null;
        java.lang.String channelImageLargeString = null;
        java.lang.String channelImageColoredLightString = null;

        // 0x42 is the shortcut bit 0x2 or full invalidation 0x40. Example: after only
        // setIsShortcutSupported(false), dirtyFlags is 0x2, so 0x2 & 0x42 is nonzero and gives
        // GONE, while 0x2 & 0x41 is 0 and leaves the broadcast views alone.
        if ((dirtyFlags & 0x42L) != 0) {
            // read isShortcutSupported ? View.VISIBLE : View.GONE
            isShortcutSupportedViewVISIBLEViewGONE = ((isShortcutSupported) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x41 is the broadcast bit or full invalidation. A null LiveData or a null current value
        // leaves title, image and broadcast1 null, and they are passed on as null.
        if ((dirtyFlags & 0x41L) != 0) {

                if (broadcast != null) {
                    // read broadcast.getValue()
                    broadcast1 = broadcast.getValue();
                }

                if (broadcast1 != null) {
                    // read broadcast.getValue().getFullTitle()
                    broadcast1FullTitle = broadcast1.getFullTitle();
                    // read broadcast.getValue().getBestAvailableShowImage()
                    broadcast1BestAvailableShowImage = broadcast1.getBestAvailableShowImage();
                }
        }
        // 0x60 is the channel bit 0x20 or full invalidation 0x40. A null channel leaves all three
        // strings null.
        if ((dirtyFlags & 0x60L) != 0) {

                if (channel != null) {
                    // read channel.name
                    channelName1 = channel.getName();
                    // read channel.getImageLarge()
                    channelImageLargeString = channel.getImageLarge();
                    // read channel.getImageColoredLight()
                    channelImageColoredLightString = channel.getImageColoredLight();
                }
        }
        // Listeners are attached only on full invalidation. The callback objects are final and
        // read the listener fields when clicked, so bits 0x4, 0x8 and 0x10 need no view work and
        // appear in no mask.
        if ((dirtyFlags & 0x40L) != 0) {

            this.addToHomeScreen.setOnClickListener(mCallback11);
            this.descriptionContainer.setOnClickListener(mCallback12);
            this.headerImage.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            this.addToHomeScreen.setChannel(channel);
            // The channel image gets both the colored-light and the large image string, plus
            // colorPrimaryDark resolved through the image view's own context.
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.loadImage(this.channelImage, channelImageColoredLightString, 1, channelImageLargeString, getColorFromResource(this.channelImage, R.color.colorPrimaryDark), 2);
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.channelName, channelName1);
            // The play icon gets the channel here under 0x60 and the broadcast value under 0x41,
            // so each part refreshes independently.
            this.mboundView3.setChannel(channel);
            this.mboundView9.setChannel(channel);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            // Visibility goes through the static LiveStreamFeatureFrameLayout.setMasterVisibility
            // on addToHomeScreen, not through View.setVisibility.
            de.cyreno.android.common.livetv.ui.views.LiveStreamFeatureFrameLayout.setMasterVisibility(this.addToHomeScreen, isShortcutSupportedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            de.cyreno.android.common.ui.binding.CustomBindingAdapter.loadImage(this.broadcastImage, broadcast1BestAvailableShowImage);
            // The progress view receives the Broadcast object itself, which may be null, instead
            // of a derived value.
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setBroadcast(this.broadcastProgress, broadcast1);
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.broadcastTitle, broadcast1FullTitle);
            this.mboundView3.setBroadcast(broadcast1);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Case 1 is the header image, case 2 the shortcut button and case 3 the description
        // container. Any other id does nothing.
        switch(sourceId) {
            case 1: {
                // OnChannelClickListener != null
                boolean OnChannelClickListenerJavaLangObjectNull = false;
                // OnChannelClickListener
                java8.util.function.Consumer<de.cyreno.android.api.models.Channel> OnChannelClickListener = mOnChannelClickListener;
                // channel
                de.cyreno.android.api.models.Channel channel = mChannel;



                OnChannelClickListenerJavaLangObjectNull = (OnChannelClickListener) != (null);
                if (OnChannelClickListenerJavaLangObjectNull) {


                    // If the listener is null the click does nothing. The channel is passed as it
                    // is at click time, even if it is null.
                    OnChannelClickListener.accept(channel);
                }
                break;
            }
            case 2: {
                // OnShortcutClickListener
                java8.util.function.Consumer<de.cyreno.android.api.models.Channel> OnShortcutClickListener = mOnShortcutClickListener;
                // OnShortcutClickListener != null
                boolean OnShortcutClickListenerJavaLangObjectNull = false;
                // channel
                de.cyreno.android.api.models.Channel channel = mChannel;



                OnShortcutClickListenerJavaLangObjectNull = (OnShortcutClickListener) != (null);
                if (OnShortcutClickListenerJavaLangObjectNull) {


                    OnShortcutClickListener.accept(channel);
                }
                // The shortcut click mirrors the header click but uses the separate shortcut
                // consumer.
                break;
            }
            case 3: {
                // broadcast
                androidx.lifecycle.LiveData<de.cyreno.android.api.models.Broadcast> broadcast = mBroadcast;
                // channel
                de.cyreno.android.api.models.Channel channel = mChannel;
                // broadcast.getValue()
                de.cyreno.android.api.models.Broadcast broadcastGetValue = null;
                // broadcast != null
                boolean broadcastJavaLangObjectNull = false;
                // OnBroadcastClickListener
                java8.util.function.BiConsumer<de.cyreno.android.api.models.Channel, de.cyreno.android.api.models.Broadcast> OnBroadcastClickListener = mOnBroadcastClickListener;
                // OnBroadcastClickListener != null
                boolean OnBroadcastClickListenerJavaLangObjectNull = false;


                OnBroadcastClickListenerJavaLangObjectNull = (OnBroadcastClickListener) != (null);
                broadcastJavaLangObjectNull = (broadcast) != (null);
                if (OnBroadcastClickListenerJavaLangObjectNull) {
                    if (broadcastJavaLangObjectNull) {


                        // The value is read at click time, so it may be null, and it may differ
                        // from what is shown if a rebind is still pending. A null listener or a
                        // null LiveData skips the call.
                        broadcastGetValue = broadcast.getValue();

                        OnBroadcastClickListener.accept(channel, broadcastGetValue);
                    }
                }
                break;
            }
        }
    }
}
