/*
 * Connects three variables to a player layout: a Runnable that runs when the close image is
 * clicked, a LiveData<Channel> whose name fills a text view, and a LiveData<Boolean> that shows or
 * hides the toolbar. Each setter records a dirty bit under the instance lock and requests a
 * rebind. The two LiveData values are observed through local field slots 0 and 1, and
 * onFieldChange sets the matching bit when they emit. executeBindings consumes the bits and
 * updates only the views whose inputs changed: 0x1 uiVisible, 0x2 channel, 0x4 click listener and
 * 0x8 full invalidation.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;

public class ActivityLiveTvPlayerBindingImpl extends ActivityLiveTvPlayerBinding implements de.cyreno.android.common.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the cast button is looked up by ID, at slot 4; slots 0 to 3 have their tags cleared
        // in the constructor.
        sViewsWithIds.put(R.id.btn_cast, 4);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * A single click listener routed to _internalCallbackOnClick with source ID 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback30;

    public ActivityLiveTvPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the bindings array size, covering slots 0 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityLiveTvPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: slot 0 for uiVisible and slot 1 for channel.
        super(bindingComponent, root, 2, (de.cyreno.android.common.cast.button.CastButton) bindings[4], (android.widget.ImageView) bindings[2], (android.widget.LinearLayout) bindings[1]);
        this.btnClose.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback30 = new de.cyreno.android.common.generated.callback.OnClickListener(this, 1);
        // A full invalidation, so the first pass attaches the click listener and reads both
        // LiveData values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone drives every view update, since each mask below (0x9, 0xa, 0x8) includes
            // it.
            mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        // Dispatches by variable ID; the casts expect the caller to pass the matching type, and an
        // unknown ID returns false.
        if (BR.onCloseClickListener == variableId) {
            setOnCloseClickListener((java.lang.Runnable) variable);
        } else if (BR.uiVisible == variableId) {
            setUiVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        } else if (BR.channel == variableId) {
            setChannel((androidx.lifecycle.LiveData<de.cyreno.android.api.models.Channel>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The Runnable is not observed. The click handler reads mOnCloseClickListener at click time,
     * so bit 0x4 triggers no view update in executeBindings.
     */
    public void setOnCloseClickListener(@Nullable java.lang.Runnable OnCloseClickListener) {
        this.mOnCloseClickListener = OnCloseClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onCloseClickListener);
        super.requestRebind();
    }

    public void setUiVisible(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> uiVisible) {
        // Moves LiveData observation for slot 0 to the new instance, so its emissions reach
        // onChangeUiVisible.
        updateLiveDataRegistration(0, uiVisible);
        this.mUiVisible = uiVisible;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.uiVisible);
        super.requestRebind();
    }

    public void setChannel(@Nullable androidx.lifecycle.LiveData<de.cyreno.android.api.models.Channel> channel) {
        // Moves LiveData observation for slot 1 to the new instance, so its emissions reach
        // onChangeChannel.
        updateLiveDataRegistration(1, channel);
        this.mChannel = channel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.channel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUiVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeChannel((androidx.lifecycle.LiveData<de.cyreno.android.api.models.Channel>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUiVisible(androidx.lifecycle.LiveData<java.lang.Boolean> uiVisible, int fieldId) {
        // Only whole-value notifications (BR._all) mark uiVisible dirty; other field IDs report no
        // change.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeChannel(androidx.lifecycle.LiveData<de.cyreno.android.api.models.Channel> channel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are snapshotted and cleared under the lock; bits set during this pass wait
            // for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> uiVisible = mUiVisible;
        androidx.lifecycle.LiveData<de.cyreno.android.api.models.Channel> channel = mChannel;
        java.lang.Boolean uiVisibleGetValue = null;
        int uiVisibleViewVISIBLEViewGONE = 0;
        java.lang.String channelName = null;
        de.cyreno.android.api.models.Channel channelValue = null;
        boolean uiVisibleGetValueUnboxed = false;

        // 0x9 matches when uiVisible changed or a full invalidation happened. For example,
        // setUiVisible with a LiveData holding true gives 0x1: 0x1 & 0x9 is nonzero, so the
        // toolbar becomes VISIBLE, while 0x1 & 0xa is zero and the channel text is left alone.
        if ((dirtyFlags & 0x9L) != 0) {


            if (uiVisible != null) {
                // read uiVisible.getValue()
                uiVisibleGetValue = uiVisible.getValue();
            }

            // safeUnbox turns a null LiveData value into false, so a missing value hides the
            // toolbar with GONE.
            uiVisibleGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(uiVisibleGetValue);
            if ((dirtyFlags & 0x9L) != 0) {
                if (uiVisibleGetValueUnboxed) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(uiVisible.getValue()) ? View.VISIBLE : View.GONE
            uiVisibleViewVISIBLEViewGONE = ((uiVisibleGetValueUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xa matches when the channel changed or a full invalidation happened; a null LiveData or
        // a null value leaves channelName null.
        if ((dirtyFlags & 0xaL) != 0) {


            if (channel != null) {
                // read channel.getValue()
                channelValue = channel.getValue();
            }


            if (channelValue != null) {
                // read channel.getValue().getName()
                channelName = channelValue.getName();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener object never changes, so it is attached only on a full invalidation.
            this.btnClose.setOnClickListener(mCallback30);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // channelName may be null here when no channel value is available.
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.mboundView3, channelName);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.toolbar.setVisibility(uiVisibleViewVISIBLEViewGONE);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onCloseClickListener != null
        boolean onCloseClickListenerJavaLangObjectNull = false;
        // onCloseClickListener
        java.lang.Runnable onCloseClickListener = mOnCloseClickListener;


        // With no listener set, a click does nothing; sourceId is not checked because this binding
        // has only one callback.
        onCloseClickListenerJavaLangObjectNull = (onCloseClickListener) != (null);
        if (onCloseClickListenerJavaLangObjectNull) {


            onCloseClickListener.run();
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): uiVisible
        flag 1 (0x2L): channel
        flag 2 (0x4L): onCloseClickListener
        flag 3 (0x8L): null
        flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(uiVisible.getValue()) ? View.VISIBLE : View.GONE
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(uiVisible.getValue()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
