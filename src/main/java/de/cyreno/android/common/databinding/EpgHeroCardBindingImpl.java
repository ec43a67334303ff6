/*
 * Keeps an EPG hero card's views in step with five variables: live-stream utils, broadcast, click
 * listener, current time and channel. Each setter stores its value, sets one bit in mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears those bits under the object lock
 * and updates only the views that depend on them. A single click callback on the card forwards the
 * current broadcast and channel to the click listener. Every read or write of mDirtyFlags is
 * synchronized on this, so bits set from different threads are not lost.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;

public class EpgHeroCardBindingImpl extends EpgHeroCardBinding implements de.cyreno.android.common.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The two views that carry ids but no bindings get slots 9 and 10 of the eleven-slot
        // array; the constructor passes them on as descriptionContainer and headerImage.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headerImage, 9);
        sViewsWithIds.put(R.id.descriptionContainer, 10);
    }
    // views
    @NonNull
    private final de.cyreno.android.common.livetv.ui.views.LiveStreamPlayIcon mboundView2;
    @NonNull
    private final de.cyreno.android.common.livetv.ui.views.LiveStreamFeatureFrameLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Created with source id 1 and this as its listener, so clicks on the card arrive in
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    // dirty flag
    private long mDirtyFlags = -1L;

    // default constructors
    public EpgHeroCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns 11 views indexed by binding slot, with
        // the root card at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private EpgHeroCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[9]
            , (de.cyreno.android.common.livetv.ui.views.LiveStreamBadge) bindings[8]
            );
        // The tags marked views for mapBindings and are cleared now that the views are held in
        // fields.
        this.broadcastImage.setTag(null);
        this.broadcastTitle.setTag(null);
        this.card.setTag(null);
        this.channelImage.setTag(null);
        this.channelName.setTag(null);
        this.liveStreamBadge.setTag(null);
        this.mboundView2 = (de.cyreno.android.common.livetv.ui.views.LiveStreamPlayIcon) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (de.cyreno.android.common.livetv.ui.views.LiveStreamFeatureFrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback34 = new de.cyreno.android.common.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit, and every mask in executeBindings includes it.
                // Bits 0x1, 0x2, 0x4, 0x8 and 0x10 belong to utils, broadcast, click listener, now
                // and channel.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work remains, including bits from setters whose values are not yet
            // bound.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false, so a caller can tell the variable is not part of this
        // layout; a value of the wrong type fails the cast.
        boolean variableSet = true;
          if (BR.utils == variableId) {
            setUtils((de.cyreno.android.common.livetv.LiveStreamUtils) variable);
        }
        else if (BR.broadcast == variableId) {
            setBroadcast((de.cyreno.android.api.models.Broadcast) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((de.cyreno.android.common.epg.ui.highlights.OnItemClickListener) variable);
        }
        else if (BR.now == variableId) {
            setNow((org.joda.time.DateTime) variable);
        }
        else if (BR.channel == variableId) {
            setChannel((de.cyreno.android.api.models.Channel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUtils(@Nullable de.cyreno.android.common.livetv.LiveStreamUtils Utils) {
         // The field is assigned before the bit is set, so a binding pass that sees 0x1 reads the
         // new value.
         this.mUtils = Utils;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.utils);
        super.requestRebind();
    }
    public void setBroadcast(@Nullable de.cyreno.android.api.models.Broadcast Broadcast) {
         this.mBroadcast = Broadcast;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.broadcast);
        super.requestRebind();
    }
    public void setClickListener(@Nullable de.cyreno.android.common.epg.ui.highlights.OnItemClickListener ClickListener) {
         // Bit 0x4 appears in no mask in executeBindings; the listener is only read when the card
         // is clicked.
         this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    public void setNow(@Nullable org.joda.time.DateTime Now) {
         // A new time affects only the start-time label's visibility, through mask 0x2b.
         this.mNow = Now;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.now);
        super.requestRebind();
    }
    public void setChannel(@Nullable de.cyreno.android.api.models.Channel Channel) {
         this.mChannel = Channel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.channel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step; a setter running during this pass sets
        // a fresh bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isLiveTvEnabledUtilsJavaLangObjectNull = false;
        de.cyreno.android.common.livetv.LiveStreamUtils utils = mUtils;
        java.lang.String broadcastBestAvailableShowImage = null;
        boolean broadcastRunsDuringTimeNowJavaLangObjectNull1 = false;
        de.cyreno.android.api.models.Broadcast broadcast = mBroadcast;
        de.cyreno.android.api.models.Channel channel = mChannel;
        boolean broadcastRunsDuringTimeNowJavaLangObjectNull2 = false;
        java.lang.String broadcastFullTitle = null;
        org.joda.time.DateTime now = mNow;
        java.lang.String channelName = null;
        org.joda.time.DateTime broadcastStarttime = null;
        java.lang.String channelImageColoredLight = null;
        java.lang.String channelImageLarge = null;

        // Mask 0x2b is full refresh, now, broadcast or utils, which covers every input of the
        // start-time visibility. A null utils leaves live TV counted as disabled.
        if ((dirtyFlags & 0x2bL) != 0) {



                if (utils != null) {
                    // read utils.isLiveTvEnabled
                    isLiveTvEnabledUtilsJavaLangObjectNull = utils.isLiveTvEnabled();
                }
                // Bits 0x80 and 0x40 exist only in this local copy and record which branch of the
                // visibility expression applies, so runsDuringTime is called only when live TV is
                // enabled.
                if((dirtyFlags & 0x2bL) != 0) {
                    if(isLiveTvEnabledUtilsJavaLangObjectNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
        }
        // 0x22 is full refresh or broadcast; a null broadcast leaves title, image and start time
        // null, and those nulls are passed to the views below.
        if ((dirtyFlags & 0x22L) != 0) {



                if (broadcast != null) {
                    // read broadcast.getStarttime
                    broadcastStarttime = broadcast.getStarttime();
                    // read broadcast.getFullTitle()
                    broadcastFullTitle = broadcast.getFullTitle();
                    // read broadcast.getBestAvailableShowImage()
                    broadcastBestAvailableShowImage = broadcast.getBestAvailableShowImage();
                }
        }
        // 0x30 is full refresh or channel; a null channel leaves name and both image URLs null.
        if ((dirtyFlags & 0x30L) != 0) {



                if (channel != null) {
                    // read channel.getName()
                    channelName = channel.getName();
                    // read channel.getImageLarge()
                    channelImageLarge = channel.getImageLarge();
                    // read channel.getImageColoredLight()
                    channelImageColoredLight = channel.getImageColoredLight();
                }
        }
        // Example: only setNow with live TV enabled turns 0x8 into 0x88, so runsDuringTime(now) is
        // checked against the current mBroadcast even though the broadcast bit is clear. With live
        // TV disabled the value stays false without that call.
        if ((dirtyFlags & 0x80L) != 0) {



                // read ((broadcast) != (null)) ? (broadcast.runsDuringTime(now)) : (false)
                broadcastRunsDuringTimeNowJavaLangObjectNull1 = ((broadcast) != (null)) ? (broadcast.runsDuringTime(now)) : (false);
        }

        // The label is visible only when live TV is enabled and the broadcast is airing at now.
        if ((dirtyFlags & 0x2bL) != 0) {

                // read (isLiveTvEnabledUtilsJavaLangObjectNull) && (((broadcast) != (null)) ? (broadcast.runsDuringTime(now)) : (false))
                broadcastRunsDuringTimeNowJavaLangObjectNull2 = (isLiveTvEnabledUtilsJavaLangObjectNull) && (broadcastRunsDuringTimeNowJavaLangObjectNull1);
        }
        // The play icon gets the broadcast object itself, and mboundView5 shows the start time
        // formatted as HH:mm.
        if ((dirtyFlags & 0x22L) != 0) {

            de.cyreno.android.common.ui.binding.CustomBindingAdapter.loadImage(this.broadcastImage, broadcastBestAvailableShowImage);
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.broadcastTitle, broadcastFullTitle);
            this.mboundView2.setBroadcast(mBroadcast);
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setTimeFormat(this.mboundView5, broadcastStarttime, "HH:mm");
        }
        // The click listener, negate flag and text shadow never depend on the variables, so they
        // are applied only on a full refresh.
        if ((dirtyFlags & 0x20L) != 0) {
            this.card.setOnClickListener(mCallback34);
            this.mboundView4.setNegate(true);
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setShadow(this.mboundView5, androidx.databinding.ViewDataBinding.getColorFromResource(this.mboundView5, R.color.textColorPrimary), 0, 3, 0);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Both channel image URLs go to one adapter call, together with the dark primary
            // colour resolved from the view's resources.
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.loadImage(this.channelImage, channelImageColoredLight, 1, channelImageLarge, androidx.databinding.ViewDataBinding.getColorFromResource(this.channelImage, R.color.colorPrimaryDark), 2);
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.channelName, channelName);
            // Badge and play icon receive the channel object itself; the play icon gets the
            // broadcast separately under bit 0x2.
            this.liveStreamBadge.setChannel(mChannel);
            this.mboundView2.setChannel(mChannel);
        }
        if ((dirtyFlags & 0x2bL) != 0) {

            // Shares mask 0x2b with the computation above, so visibility is reapplied whenever
            // utils, broadcast, now or a full refresh changes it.
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setVisibility(this.mboundView5, broadcastRunsDuringTimeNowJavaLangObjectNull2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // clickListener
        de.cyreno.android.common.epg.ui.highlights.OnItemClickListener clickListener = mClickListener;
        // broadcast
        de.cyreno.android.api.models.Broadcast broadcast = mBroadcast;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;
        // channel
        de.cyreno.android.api.models.Channel channel = mChannel;



        // Broadcast and channel are read at click time, not at binding time, so the listener sees
        // the latest values even while a rebind is pending. A null listener makes the click do
        // nothing.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {


            // The first argument is always passed as null from this card.
            clickListener.onItemClicked(null, broadcast, channel);
        }
    }

    /**
     * The local field count is 0, so no observable is registered and there is never a change to
     * handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
