/*
 * Declares a controls bar driven by four LiveData flags, which show or hide the bar and its three
 * buttons, and by three Runnables run when those buttons are clicked. The setters are abstract; a
 * subclass registers the LiveData values and schedules rebinds. The static inflate methods build
 * the binding from the fragment_live_stream_controls layout, and the three-argument form uses the
 * default binding component.
 */
package de.cyreno.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import de.cyreno.android.common.R;

public abstract class FragmentLiveStreamControlsBinding extends ViewDataBinding {
  @Bindable
  protected LiveData<Boolean> mControlsVisible;

  @Bindable
  protected LiveData<Boolean> mSubtitlesVisible;

  @Bindable
  protected LiveData<Boolean> mAudioTrackVisible;

  @Bindable
  protected LiveData<Boolean> mStreamingQualityVisible;

  @Bindable
  protected Runnable mOnSubtitlesClickListener;

  @Bindable
  protected Runnable mOnAudioTrackClickListener;

  @Bindable
  protected Runnable mOnStreamingQualityClickListener;

  protected FragmentLiveStreamControlsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setControlsVisible(@Nullable LiveData<Boolean> controlsVisible);

  public abstract void setSubtitlesVisible(@Nullable LiveData<Boolean> subtitlesVisible);

  public abstract void setAudioTrackVisible(@Nullable LiveData<Boolean> audioTrackVisible);

  public abstract void setStreamingQualityVisible(@Nullable LiveData<Boolean> streamingQualityVisible);

  public abstract void setOnSubtitlesClickListener(@Nullable Runnable onSubtitlesClickListener);

  public abstract void setOnAudioTrackClickListener(@Nullable Runnable onAudioTrackClickListener);

  public abstract void setOnStreamingQualityClickListener(@Nullable Runnable onStreamingQualityClickListener);

  @NonNull
  public static FragmentLiveStreamControlsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent(), so any component set globally is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveStreamControlsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while this layout's binding class is a subtype of this type;
    // attachToRoot has the usual LayoutInflater meaning and adds the view to root when true.
    return (FragmentLiveStreamControlsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_live_stream_controls, root, attachToRoot, component);
  }
}
