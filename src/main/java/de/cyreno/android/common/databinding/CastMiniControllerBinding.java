/*
 * Abstract data binding for the cast mini controller. It holds five LiveData inputs (broadcast,
 * device name, channel, audio and subtitle track availability) and four Runnable click actions as
 * protected bindable fields. Each value has an abstract setter, so an implementing binding decides
 * how it is observed and applied to the views.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.api.models.Channel;

public abstract class CastMiniControllerBinding extends ViewDataBinding {
  /**
   * LiveData rather than a plain value so an implementation can observe it and refresh the views
   * when the value changes.
   */
  @Bindable
  protected LiveData<Broadcast> mBroadcast;

  @Bindable
  protected LiveData<String> mCastDeviceName;

  @Bindable
  protected LiveData<Channel> mChannel;

  @Bindable
  protected LiveData<Boolean> mHasAudioTracks;

  @Bindable
  protected LiveData<Boolean> mHasSubtitleTracks;

  /**
   * Plain Runnables: they are invoked on click, not observed, so replacing one needs no view
   * update.
   */
  @Bindable
  protected Runnable mOnAudioTrackClickListener;

  @Bindable
  protected Runnable mOnDisconnectClickListener;

  @Bindable
  protected Runnable mOnStopClickListener;

  @Bindable
  protected Runnable mOnSubtitleTrackClickListener;

  /**
   * _localFieldCount is the number of observable slots ViewDataBinding reserves for the LiveData
   * inputs.
   */
  protected CastMiniControllerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setBroadcast(@Nullable LiveData<Broadcast> broadcast);

  public abstract void setCastDeviceName(@Nullable LiveData<String> castDeviceName);

  public abstract void setChannel(@Nullable LiveData<Channel> channel);

  public abstract void setHasAudioTracks(@Nullable LiveData<Boolean> hasAudioTracks);

  public abstract void setHasSubtitleTracks(@Nullable LiveData<Boolean> hasSubtitleTracks);

  public abstract void setOnAudioTrackClickListener(@Nullable Runnable onAudioTrackClickListener);

  public abstract void setOnDisconnectClickListener(@Nullable Runnable onDisconnectClickListener);

  public abstract void setOnStopClickListener(@Nullable Runnable onStopClickListener);

  public abstract void setOnSubtitleTrackClickListener(@Nullable Runnable onSubtitleTrackClickListener);
}
