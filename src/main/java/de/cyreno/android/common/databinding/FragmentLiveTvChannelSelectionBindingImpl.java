/*
 * Binds the channel selection layout to three LiveData inputs: control visibility and the previous
 * and next channel. Each setter registers its LiveData in an observer slot (0, 1 or 2) and marks a
 * dirty bit. When an observed value changes, onFieldChange maps the slot back to that bit, and
 * executeBindings redraws only the arrow icons whose inputs changed. Each arrow shows only while
 * the controls are visible and a channel exists on that side, and it displays that channel's
 * image.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;

public class FragmentLiveTvChannelSelectionBindingImpl extends FragmentLiveTvChannelSelectionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The pager is the only view located by id and ends up at index 3. The two arrow images
        // take indexes 1 and 2.
        sViewsWithIds.put(R.id.channelPager, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    // dirty flags
    private long mDirtyFlags = -1L;

    public FragmentLiveTvChannelSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentLiveTvChannelSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observer slots, one per LiveData input. The slot numbers must match those used in
        // the setters and in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 is in every mask executeBindings checks, so a full refresh redraws the
                // visibility and image of both arrows.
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
        if (BR.uiVisible == variableId) {
            setUiVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else if (BR.prevChannel == variableId) {
            setPrevChannel((androidx.lifecycle.LiveData<de.cyreno.android.api.models.Channel>) variable);
        }
        else if (BR.nextChannel == variableId) {
            setNextChannel((androidx.lifecycle.LiveData<de.cyreno.android.api.models.Channel>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiVisible(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> UiVisible) {
        // Slot 0 ties this LiveData to onChangeUiVisible. Its changes are only observed once the
        // binding has a lifecycle owner.
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<?>) UiVisible);
        this.mUiVisible = UiVisible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.uiVisible);
        super.requestRebind();
    }
    @Override
    public void setPrevChannel(@Nullable androidx.lifecycle.LiveData<de.cyreno.android.api.models.Channel> PrevChannel) {
        // Slot 1 and bit 0x2 pair this input with onChangePrevChannel.
        updateLiveDataRegistration(1, (androidx.lifecycle.LiveData<?>) PrevChannel);
        this.mPrevChannel = PrevChannel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.prevChannel);
        super.requestRebind();
    }
    @Override
    public void setNextChannel(@Nullable androidx.lifecycle.LiveData<de.cyreno.android.api.models.Channel> NextChannel) {
        updateLiveDataRegistration(2, (androidx.lifecycle.LiveData<?>) NextChannel);
        this.mNextChannel = NextChannel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.nextChannel);
        super.requestRebind();
    }

    private boolean onChangeUiVisible(androidx.lifecycle.LiveData<java.lang.Boolean> UiVisible, int fieldId) {
        // A LiveData change arrives with field id BR._all. Any other id is ignored and leaves the
        // views alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePrevChannel(androidx.lifecycle.LiveData<de.cyreno.android.api.models.Channel> PrevChannel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNextChannel(androidx.lifecycle.LiveData<de.cyreno.android.api.models.Channel> NextChannel, int fieldId) {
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
        // The slot number given to updateLiveDataRegistration selects the handler, and an unknown
        // slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeUiVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangePrevChannel((androidx.lifecycle.LiveData<de.cyreno.android.api.models.Channel>) object, fieldId);
            case 2 :
                return onChangeNextChannel((androidx.lifecycle.LiveData<de.cyreno.android.api.models.Channel>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> uiVisible = mUiVisible;
        androidx.lifecycle.LiveData<de.cyreno.android.api.models.Channel> prevChannel = mPrevChannel;
        androidx.lifecycle.LiveData<de.cyreno.android.api.models.Channel> nextChannel = mNextChannel;
        // safeUnbox turns a missing LiveData or an unset value into false, which hides both
        // arrows.
        boolean uiVisibleValue = safeUnbox(uiVisible != null ? uiVisible.getValue() : null);
        de.cyreno.android.api.models.Channel prevChannelValue = prevChannel != null ? prevChannel.getValue() : null;
        de.cyreno.android.api.models.Channel nextChannelValue = nextChannel != null ? nextChannel.getValue() : null;
        // 0xb covers bits 0, 1 and 3, because the left arrow's visibility depends on both
        // uiVisible and prevChannel. For example, a change to nextChannel alone sets 0x4 and skips
        // this step.
        if ((dirtyFlags & 0xbL) != 0) {
            this.mboundView1.setVisibility((uiVisibleValue && prevChannelValue != null ? android.view.View.VISIBLE : android.view.View.GONE));
        }
        // 0xa covers bits 1 and 3, so a change to uiVisible alone does not reload the image.
        if ((dirtyFlags & 0xaL) != 0) {
            // With no previous channel, the adapter gets null instead of an image.
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.loadImage(this.mboundView1, prevChannelValue != null ? prevChannelValue.getBestAvailableImage() : null);
        }
        // 0xd covers bits 0, 2 and 3, mirroring the left arrow for the next channel.
        if ((dirtyFlags & 0xdL) != 0) {
            this.mboundView2.setVisibility((uiVisibleValue && nextChannelValue != null ? android.view.View.VISIBLE : android.view.View.GONE));
        }
        // 0xc covers bits 2 and 3, so only a new next channel or a full refresh reloads this
        // image.
        if ((dirtyFlags & 0xcL) != 0) {
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.loadImage(this.mboundView2, nextChannelValue != null ? nextChannelValue.getBestAvailableImage() : null);
        }
    }
    /* flag mapping
        flag 0 (0x1L): uiVisible
        flag 1 (0x2L): prevChannel
        flag 2 (0x4L): nextChannel
        flag 3 (0x8L): null
    flag mapping end*/
}
