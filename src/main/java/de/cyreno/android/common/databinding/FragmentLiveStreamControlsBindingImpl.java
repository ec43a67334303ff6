/*
 * Binds the live stream controls: four LiveData<Boolean> values set the visibility of the root bar
 * and its three text views, and three Runnables run when those views are clicked. Each LiveData is
 * registered in its own observable slot, 0 to 3, so a new value reaches onFieldChange, sets that
 * value's dirty bit and triggers a rebind; the Runnable setters only set a bit. executeBindings
 * clears the bits under the lock and updates just the views whose own bit or the full rebind bit
 * 0x80 is set. The click callbacks are attached once and read the current Runnable when a click
 * arrives.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.common.BR;

public class FragmentLiveStreamControlsBindingImpl extends FragmentLiveStreamControlsBinding implements de.cyreno.android.common.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no views mapped by id, every view is found by its layout
        // tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The subtitles text view; its visibility follows mSubtitlesVisible and its clicks run
     * mOnSubtitlesClickListener.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * The audio track text view, driven by mAudioTrackVisible and mOnAudioTrackClickListener.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * The streaming quality text view, driven by mStreamingQualityVisible and
     * mOnStreamingQualityClickListener.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // dirty flags
    private long mDirtyFlags = -1L;

    public FragmentLiveStreamControlsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, 0 to 3: the root and the three text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentLiveStreamControlsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 4 reserves one observable slot for each LiveData setter, matching slots 0 to 3
        // used by updateLiveDataRegistration.
        super(bindingComponent, root, 4
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new de.cyreno.android.common.generated.callback.OnClickListener(this, 1);
        // Ids 2 and 3, like id 1 above, pick the case in _internalCallbackOnClick; swapping them
        // would make one view run another view's Runnable.
        mCallback2 = new de.cyreno.android.common.generated.callback.OnClickListener(this, 2);
        mCallback3 = new de.cyreno.android.common.generated.callback.OnClickListener(this, 3);
        // Called after the callbacks exist, because the first pass under bit 0x80 attaches them to
        // the text views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full rebind bit; every mask in executeBindings includes it, so one
                // pass refreshes all four visibilities and attaches the click callbacks.
                mDirtyFlags = 0x80L;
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
        // Ids are checked in a fixed order; an id the layout does not declare leaves every field
        // unchanged and returns false, and a value of the wrong type fails its cast with a
        // ClassCastException.
        if (BR.controlsVisible == variableId) {
            setControlsVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else if (BR.subtitlesVisible == variableId) {
            setSubtitlesVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else if (BR.audioTrackVisible == variableId) {
            setAudioTrackVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else if (BR.streamingQualityVisible == variableId) {
            setStreamingQualityVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else if (BR.onSubtitlesClickListener == variableId) {
            setOnSubtitlesClickListener((java.lang.Runnable) variable);
        }
        else if (BR.onAudioTrackClickListener == variableId) {
            setOnAudioTrackClickListener((java.lang.Runnable) variable);
        }
        else if (BR.onStreamingQualityClickListener == variableId) {
            setOnStreamingQualityClickListener((java.lang.Runnable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setControlsVisible(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> ControlsVisible) {
        // Re-registers slot 0 to the new LiveData, dropping the old one; the new value is observed
        // only while the binding has a lifecycle owner, set through setLifecycleOwner.
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<?>) ControlsVisible);
        this.mControlsVisible = ControlsVisible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.controlsVisible);
        super.requestRebind();
    }
    @Override
    public void setSubtitlesVisible(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> SubtitlesVisible) {
        // Slot 1 plays the same part for the subtitles flag.
        updateLiveDataRegistration(1, (androidx.lifecycle.LiveData<?>) SubtitlesVisible);
        this.mSubtitlesVisible = SubtitlesVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.subtitlesVisible);
        super.requestRebind();
    }
    @Override
    public void setAudioTrackVisible(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> AudioTrackVisible) {
        // Slot 2 does this for the audio track flag.
        updateLiveDataRegistration(2, (androidx.lifecycle.LiveData<?>) AudioTrackVisible);
        this.mAudioTrackVisible = AudioTrackVisible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.audioTrackVisible);
        super.requestRebind();
    }
    @Override
    public void setStreamingQualityVisible(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> StreamingQualityVisible) {
        // Slot 3 does this for the streaming quality flag.
        updateLiveDataRegistration(3, (androidx.lifecycle.LiveData<?>) StreamingQualityVisible);
        this.mStreamingQualityVisible = StreamingQualityVisible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.streamingQualityVisible);
        super.requestRebind();
    }
    @Override
    public void setOnSubtitlesClickListener(@Nullable java.lang.Runnable OnSubtitlesClickListener) {
        // A Runnable needs no registration; bit 0x10 is set, but no branch of executeBindings
        // tests it, because the click callback reads this field when a click arrives.
        this.mOnSubtitlesClickListener = OnSubtitlesClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.onSubtitlesClickListener);
        super.requestRebind();
    }
    @Override
    public void setOnAudioTrackClickListener(@Nullable java.lang.Runnable OnAudioTrackClickListener) {
        this.mOnAudioTrackClickListener = OnAudioTrackClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.onAudioTrackClickListener);
        super.requestRebind();
    }
    @Override
    public void setOnStreamingQualityClickListener(@Nullable java.lang.Runnable OnStreamingQualityClickListener) {
        this.mOnStreamingQualityClickListener = OnStreamingQualityClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.onStreamingQualityClickListener);
        super.requestRebind();
    }

    private boolean onChangeControlsVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ControlsVisible, int fieldId) {
        // A LiveData change arrives with BR._all as its field id; it marks this flag dirty and
        // returns true, so the base class schedules a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitlesVisible(androidx.lifecycle.LiveData<java.lang.Boolean> SubtitlesVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAudioTrackVisible(androidx.lifecycle.LiveData<java.lang.Boolean> AudioTrackVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStreamingQualityVisible(androidx.lifecycle.LiveData<java.lang.Boolean> StreamingQualityVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case number is the slot passed to updateLiveDataRegistration, so each slot goes to
        // the handler for the same flag; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeControlsVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeSubtitlesVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeAudioTrackVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeStreamingQualityVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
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
        androidx.lifecycle.LiveData<java.lang.Boolean> controlsVisible = mControlsVisible;
        androidx.lifecycle.LiveData<java.lang.Boolean> subtitlesVisible = mSubtitlesVisible;
        androidx.lifecycle.LiveData<java.lang.Boolean> audioTrackVisible = mAudioTrackVisible;
        androidx.lifecycle.LiveData<java.lang.Boolean> streamingQualityVisible = mStreamingQualityVisible;
        java.lang.Runnable onSubtitlesClickListener = mOnSubtitlesClickListener;
        java.lang.Runnable onAudioTrackClickListener = mOnAudioTrackClickListener;
        java.lang.Runnable onStreamingQualityClickListener = mOnStreamingQualityClickListener;
        // Example: setControlsVisible with a LiveData holding false leaves the flags at 0x1; 0x1 &
        // 0x81 is nonzero, so the bar is set to GONE and the other branches are skipped.
        if ((dirtyFlags & 0x81L) != 0) {
            // A null LiveData or a null value unboxes to false, so the bar is then hidden with
            // GONE rather than INVISIBLE and takes no layout space.
            this.mboundView0.setVisibility((safeUnbox(controlsVisible != null ? controlsVisible.getValue() : null) ? android.view.View.VISIBLE : android.view.View.GONE));
        }
        if ((dirtyFlags & 0x82L) != 0) {
            // The same rule applies to each text view: only a true value makes it VISIBLE.
            this.mboundView1.setVisibility((safeUnbox(subtitlesVisible != null ? subtitlesVisible.getValue() : null) ? android.view.View.VISIBLE : android.view.View.GONE));
        }
        if ((dirtyFlags & 0x84L) != 0) {
            this.mboundView2.setVisibility((safeUnbox(audioTrackVisible != null ? audioTrackVisible.getValue() : null) ? android.view.View.VISIBLE : android.view.View.GONE));
        }
        if ((dirtyFlags & 0x88L) != 0) {
            this.mboundView3.setVisibility((safeUnbox(streamingQualityVisible != null ? streamingQualityVisible.getValue() : null) ? android.view.View.VISIBLE : android.view.View.GONE));
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Only the full rebind bit attaches the callbacks, since the callback objects never
            // change; the Runnables they reach are looked up at click time.
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads its Runnable at click time and does nothing when it is null; an unknown
        // source id matches no case and has no effect.
        switch(sourceId) {
            case 1: {
                final java.lang.Runnable listener = mOnSubtitlesClickListener;
                if (listener != null) {
                    listener.run();
                }
                break;
            }
            case 2: {
                final java.lang.Runnable listener = mOnAudioTrackClickListener;
                if (listener != null) {
                    listener.run();
                }
                break;
            }
            case 3: {
                final java.lang.Runnable listener = mOnStreamingQualityClickListener;
                if (listener != null) {
                    listener.run();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): controlsVisible
        flag 1 (0x2L): subtitlesVisible
        flag 2 (0x4L): audioTrackVisible
        flag 3 (0x8L): streamingQualityVisible
        flag 4 (0x10L): onSubtitlesClickListener
        flag 5 (0x20L): onAudioTrackClickListener
        flag 6 (0x40L): onStreamingQualityClickListener
        flag 7 (0x80L): null
    flag mapping end*/
}
