/*
 * Binds a live-TV channel page layout to six variables: three `LiveData` booleans, a `LiveData`
 * broadcast, a permission and a channel. Each setter stores its value, moves the `LiveData`
 * observer for its slot, sets one dirty bit and requests a rebind, while `onFieldChange` sets the
 * same bits when an observed `LiveData` emits. `executeBindings` takes and clears the dirty mask,
 * recomputes only the values whose group mask intersects it, and pushes visibility, text, times
 * and images to the views. The mask `mDirtyFlags` is the shared state between these paths and is
 * only read or written under `synchronized(this)`.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;

/**
 * Group masks used below always include bit 0x40, so the full refresh set by `invalidateAll`
 * reaches every view group.
 */
public class FragmentLiveStreamChannelPageBindingImpl extends FragmentLiveStreamChannelPageBinding  {

    /**
     * No included layouts exist, so `mapBindings` gets a null include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the overlay image's view id to slot 10 of the bindings array; the remaining slots 0 to
     * 9 are found through the tags written into the layout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.overlay_image, 10);
    }
    /**
     * Unnamed `ImageView` at slot 7, kept locally because the parent binding exposes no field for
     * it; its visibility follows the permission.
     */
    @NonNull
    private final android.widget.ImageView mboundView7;

    /**
     * The count 11 is the size of the bindings array, covering slots 0 to 10 cast in the private
     * constructor.
     */
    public FragmentLiveStreamChannelPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentLiveStreamChannelPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 tells the base class how many local observable slots exist, matching `LiveData`
        // registrations 0 to 3 used by the setters and `onFieldChange`.
        super(bindingComponent, root, 4
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (de.cyreno.android.common.ui.views.UpdatingTimeView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (de.cyreno.android.common.ui.views.ProgressCircle) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clearing the tags that `mapBindings` used to locate views leaves them free for other
        // code; this must run after the views have been captured.
        this.broadcastImageContainer.setTag(null);
        this.broadcastImageView.setTag(null);
        this.broadcastTime.setTag(null);
        this.broadcastTitle.setTag(null);
        this.channelImageView.setTag(null);
        this.displayContainer.setTag(null);
        this.loadingContainer.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.progressCircle.setTag(null);
        this.root.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Replaces the all-ones initial mask with 0x40 and schedules the first pass, so every view
        // group is filled once even before any variable is set.
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs the mask: any pending single bits are redundant, because 0x40
     * already selects every group.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set; `executeBindings` resets the mask to zero, after which this
     * reports false until a setter or observer sets a bit again.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a `BR` id to its typed setter; the casts are unchecked, so a value of the wrong
     * type fails with a `ClassCastException` inside the setter call.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.broadcastImageVisible == variableId) {
            setBroadcastImageVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else if (BR.permission == variableId) {
            setPermission((de.cyreno.android.api.models.LiveTvPermission) variable);
        }
        else if (BR.broadcast == variableId) {
            setBroadcast((androidx.lifecycle.LiveData<de.cyreno.android.api.models.Broadcast>) variable);
        }
        else if (BR.channel == variableId) {
            setChannel((de.cyreno.android.api.models.Channel) variable);
        }
        else if (BR.descriptionVisible == variableId) {
            setDescriptionVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else if (BR.channelInfoVisible == variableId) {
            setChannelInfoVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else {
            // Unknown ids are ignored and reported by returning false, leaving the mask unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Slot 0 observer moves to the new `LiveData`, so later emissions reach `onFieldChange` case
     * 0; bit 0x1 then selects the image-container group 0x51.
     */
    @Override
    public void setBroadcastImageVisible(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> BroadcastImageVisible) {
        updateLiveDataRegistration(0, BroadcastImageVisible);
        this.mBroadcastImageVisible = BroadcastImageVisible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.broadcastImageVisible);
        super.requestRebind();
    }
    /**
     * Permission is a plain object with no observer, so changes inside it are only seen when this
     * setter is called again; bit 0x10 feeds groups 0x50, 0x51 and 0x58.
     */
    @Override
    public void setPermission(@Nullable de.cyreno.android.api.models.LiveTvPermission Permission) {
        this.mPermission = Permission;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.permission);
        super.requestRebind();
    }
    /**
     * Slot 1 observer; bit 0x2 selects group 0x42, which refreshes the broadcast image, time and
     * title together.
     */
    @Override
    public void setBroadcast(@Nullable androidx.lifecycle.LiveData<de.cyreno.android.api.models.Broadcast> Broadcast) {
        updateLiveDataRegistration(1, Broadcast);
        this.mBroadcast = Broadcast;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.broadcast);
        super.requestRebind();
    }
    @Override
    public void setChannel(@Nullable de.cyreno.android.api.models.Channel Channel) {
        this.mChannel = Channel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.channel);
        super.requestRebind();
    }
    @Override
    public void setDescriptionVisible(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> DescriptionVisible) {
        updateLiveDataRegistration(2, DescriptionVisible);
        this.mDescriptionVisible = DescriptionVisible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.descriptionVisible);
        super.requestRebind();
    }
    @Override
    public void setChannelInfoVisible(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> ChannelInfoVisible) {
        updateLiveDataRegistration(3, ChannelInfoVisible);
        this.mChannelInfoVisible = ChannelInfoVisible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.channelInfoVisible);
        super.requestRebind();
    }

    /**
     * `localFieldId` is the slot given to `updateLiveDataRegistration`, so cases 0 to 3 match the
     * four `LiveData` setters; returning true asks the base class to schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBroadcastImageVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeBroadcast((androidx.lifecycle.LiveData<de.cyreno.android.api.models.Broadcast>) object, fieldId);
            case 2 :
                return onChangeDescriptionVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeChannelInfoVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * `LiveData` changes are reported with `BR._all`; any other field id is ignored and returns
     * false so no rebind is scheduled.
     */
    private boolean onChangeBroadcastImageVisible(androidx.lifecycle.LiveData<java.lang.Boolean> BroadcastImageVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBroadcast(androidx.lifecycle.LiveData<de.cyreno.android.api.models.Broadcast> Broadcast, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDescriptionVisible(androidx.lifecycle.LiveData<java.lang.Boolean> DescriptionVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChannelInfoVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ChannelInfoVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass: each block below is entered only when its group mask intersects the
     * snapshot, then views are updated under the same masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask under the lock means a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so a setter running mid-pass cannot mix old and new
        // values within this pass.
        androidx.lifecycle.LiveData<java.lang.Boolean> broadcastImageVisible = mBroadcastImageVisible;
        de.cyreno.android.api.models.LiveTvPermission permission = mPermission;
        androidx.lifecycle.LiveData<de.cyreno.android.api.models.Broadcast> broadcast = mBroadcast;
        de.cyreno.android.api.models.Channel channel = mChannel;
        androidx.lifecycle.LiveData<java.lang.Boolean> descriptionVisible = mDescriptionVisible;
        androidx.lifecycle.LiveData<java.lang.Boolean> channelInfoVisible = mChannelInfoVisible;
        java.lang.Boolean broadcastImageVisibleGetValue = null;
        boolean broadcastImageVisibleBoolean = false;
        java.lang.String permissionState = null;
        boolean permissionStatePlayable = false;
        boolean permissionNotPlayable = false;
        int permissionNotPlayableGoneVisible = 0;
        int permissionNotPlayableVisibleGone = 0;
        de.cyreno.android.api.models.Broadcast broadcastValue = null;
        java.lang.String broadcastGetTitle = null;
        org.joda.time.DateTime broadcastGetEndtime = null;
        org.joda.time.DateTime broadcastGetStarttime = null;
        java.lang.String broadcastGetFullTitle = null;
        java.lang.String broadcastGetBestAvailableShowImage = null;
        java.lang.String channelGetName = null;
        java.lang.String channelGetImageLarge = null;
        java.lang.Boolean descriptionVisibleValue = null;
        boolean descriptionVisibleBoolean = false;
        int displayContainerVisibility = 0;
        java.lang.Boolean channelInfoVisibleGetValue = null;
        boolean channelInfoVisibleBoolean = false;
        int broadcastImageContainerVisibility = 0;
        int loadingContainerVisibility = 0;

        // Group 0x51 covers the image-visible flag, permission and full refresh; `safeUnbox` turns
        // a null `LiveData` or null value into false.
        if ((dirtyFlags & 0x51L) != 0) {
                if (broadcastImageVisible != null) {
                    // read broadcastImageVisible.value
                    broadcastImageVisibleGetValue = broadcastImageVisible.getValue();
                }


                // read safeUnbox(broadcastImageVisible.value)
                broadcastImageVisibleBoolean = androidx.databinding.ViewDataBinding.safeUnbox(broadcastImageVisibleGetValue);
            if((dirtyFlags & 0x51L) != 0) {
                // Bits 0x200 and 0x400 record the false or true branch; 0x200 later forces the
                // permission to be read.
                if(broadcastImageVisibleBoolean) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        // A null permission or null state leaves `permissionStatePlayable` false, so it counts as
        // not playable, for example hiding the time and progress circle and showing the slot 7
        // image.
        if ((dirtyFlags & 0x50L) != 0) {
                if (permission != null) {
                    // read permission.state
                    permissionState = permission.getState();
                }

                if (permissionState != null) {
                    // read permission.state.equals("playable")
                    permissionStatePlayable = permissionState.equals("playable");
                }
                // Only the exact string "playable" counts as playable; the comparison is
                // case-sensitive.
                permissionNotPlayable = !permissionStatePlayable;
            if((dirtyFlags & 0x50L) != 0) {
                if(permissionNotPlayable) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x80000L;
                }
            }


                // read !permission.state.equals("playable") ? View.GONE : View.VISIBLE
                permissionNotPlayableGoneVisible = ((permissionNotPlayable) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read !permission.state.equals("playable") ? View.VISIBLE : View.GONE
                permissionNotPlayableVisibleGone = ((permissionNotPlayable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // With a null `LiveData` or null value, every broadcast field stays null and the image,
        // title, times and description are cleared to null.
        if ((dirtyFlags & 0x42L) != 0) {
                if (broadcast != null) {
                    // read broadcast.getValue()
                    broadcastValue = broadcast.getValue();
                }

                if (broadcastValue != null) {
                    // read broadcast.value.title
                    broadcastGetTitle = broadcastValue.getTitle();
                    // read broadcast.value.endtime
                    broadcastGetEndtime = broadcastValue.getEndtime();
                    // read broadcast.value.starttime
                    broadcastGetStarttime = broadcastValue.getStarttime();
                    // read broadcast.value.fullTitle
                    broadcastGetFullTitle = broadcastValue.getFullTitle();
                    // read broadcast.value.getBestAvailableShowImage()
                    broadcastGetBestAvailableShowImage = broadcastValue.getBestAvailableShowImage();
                }
        }
        // A null channel leaves name and image URL null, clearing the channel image and its
        // description.
        if ((dirtyFlags & 0x60L) != 0) {
                if (channel != null) {
                    // read channel.name
                    channelGetName = channel.getName();
                    // read channel.imageLarge
                    channelGetImageLarge = channel.getImageLarge();
                }
        }
        // Group 0x44: a false or null description flag yields `GONE`, so the display container
        // takes no layout space.
        if ((dirtyFlags & 0x44L) != 0) {
                if (descriptionVisible != null) {
                    // read descriptionVisible.value
                    descriptionVisibleValue = descriptionVisible.getValue();
                }


                // read safeUnbox(descriptionVisible.value)
                descriptionVisibleBoolean = androidx.databinding.ViewDataBinding.safeUnbox(descriptionVisibleValue);
            if((dirtyFlags & 0x44L) != 0) {
                if(descriptionVisibleBoolean) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }


                // read safeUnbox(descriptionVisible.value) ? View.VISIBLE : View.GONE
                displayContainerVisibility = ((descriptionVisibleBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Only the boolean is computed here; the container visibility also depends on the
        // permission and is derived in the 0x58 block.
        if ((dirtyFlags & 0x58L) != 0) {
                if (channelInfoVisible != null) {
                    // read channelInfoVisible.value
                    channelInfoVisibleGetValue = channelInfoVisible.getValue();
                }


                // read safeUnbox(channelInfoVisible.value)
                channelInfoVisibleBoolean = androidx.databinding.ViewDataBinding.safeUnbox(channelInfoVisibleGetValue);
            if((dirtyFlags & 0x58L) != 0) {
                if(channelInfoVisibleBoolean) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        }
        // the permission state is also needed when broadcastImageVisible or channelInfoVisible is false
        if ((dirtyFlags & 0x2200L) != 0) {
                // Example: only bit 0x1 dirty with the flag false; block 0x50 was skipped, so
                // without this read `permissionNotPlayable` would stay false and the container
                // could hide while content is not playable.
                if (permission != null) {
                    // read permission.state
                    permissionState = permission.getState();
                }
                // Re-reads the state with the same null rule as above: a null state gives false
                // for playable, hence not playable.
                permissionNotPlayable = !((permissionState != null) ? permissionState.equals("playable") : permissionStatePlayable);
            if ((dirtyFlags & 0x50L) != 0) {
                if(permissionNotPlayable) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x80000L;
                }
            }
        }
        // Container shows when the flag is true or the permission is not playable; flag false with
        // state "playable" is the only case giving `GONE`.
        if ((dirtyFlags & 0x51L) != 0) {

                // read safeUnbox(broadcastImageVisible.value) || !permission.state.equals("playable")
                boolean broadcastImageShown = broadcastImageVisibleBoolean || permissionNotPlayable;
            if((dirtyFlags & 0x51L) != 0) {
                if(broadcastImageShown) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read safeUnbox(broadcastImageVisible.value) || !permission.state.equals("playable") ? View.VISIBLE : View.GONE
                broadcastImageContainerVisibility = ((broadcastImageShown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Uses `INVISIBLE` instead of `GONE`, so the loading container keeps its layout space when
        // hidden; it shows if channel info is visible or playback is not permitted.
        if ((dirtyFlags & 0x58L) != 0) {

                // read safeUnbox(channelInfoVisible.value) || !permission.state.equals("playable")
                boolean loadingShown = channelInfoVisibleBoolean || permissionNotPlayable;
            if((dirtyFlags & 0x58L) != 0) {
                if(loadingShown) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read safeUnbox(channelInfoVisible.value) || !permission.state.equals("playable") ? View.VISIBLE : View.INVISIBLE
                loadingContainerVisibility = ((loadingShown) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // View updates reuse the group masks, so a view is touched only when one of its inputs
        // changed or a full refresh is pending.
        if ((dirtyFlags & 0x51L) != 0) {
            this.broadcastImageContainer.setVisibility(broadcastImageContainerVisibility);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // Content description is set only on API level 4 or later; the image load below runs
            // on every level.
            if (getBuildSdkInt() >= 4) { this.broadcastImageView.setContentDescription(broadcastGetTitle); }
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.loadImage(this.broadcastImageView, broadcastGetBestAvailableShowImage);
            // Both times are passed together, and both are null when no broadcast value is
            // present.
            de.cyreno.android.common.ui.views.UpdatingTimeView.setTime(this.broadcastTime, broadcastGetStarttime, broadcastGetEndtime);
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.broadcastTitle, broadcastGetFullTitle);
        }
        // The time and progress circle use the opposite visibility to the slot 7 image, so exactly
        // one side is shown for a given permission.
        if ((dirtyFlags & 0x50L) != 0) {
            this.broadcastTime.setVisibility(permissionNotPlayableGoneVisible);
            this.mboundView7.setVisibility(permissionNotPlayableVisibleGone);
            this.progressCircle.setVisibility(permissionNotPlayableGoneVisible);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            if (getBuildSdkInt() >= 4) { this.channelImageView.setContentDescription(channelGetName); }
            // The large channel image is loaded with an extra argument of 2 passed unchanged to
            // the adapter.
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.loadImage(this.channelImageView, channelGetImageLarge, 2);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.displayContainer.setVisibility(displayContainerVisibility);
        }
        // Group 0x58 includes the permission bit, so a permission change alone also updates the
        // loading container.
        if ((dirtyFlags & 0x58L) != 0) {
            this.loadingContainer.setVisibility(loadingContainerVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): broadcastImageVisible
        flag 1 (0x2L): broadcast
        flag 2 (0x4L): descriptionVisible
        flag 3 (0x8L): channelInfoVisible
        flag 4 (0x10L): permission
        flag 5 (0x20L): channel
        flag 6 (0x40L): null
    flag mapping end*/
}
