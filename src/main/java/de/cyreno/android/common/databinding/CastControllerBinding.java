/*
 * Declares the views and the bindable LiveData and Runnable slots of a cast-controller screen, and
 * leaves every setter to a subclass. The constructor stores the list, the loading view and the
 * included mini-controller binding. It then registers the mini-controller as a child binding of
 * this one.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.api.models.Channel;
import de.cyreno.android.common.ui.data.LoadingUI;

public abstract class CastControllerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LoadingUI loadingUi;

  @NonNull
  public final CastMiniControllerBinding miniController;

  /**
   * These are LiveData holders rather than plain values, so an implementation can observe them;
   * the three Runnables are plain callbacks.
   */
  @Bindable
  protected LiveData<String> mCastDeviceName;

  @Bindable
  protected LiveData<Channel> mChannel;

  @Bindable
  protected LiveData<Boolean> mHasAudioTracks;

  @Bindable
  protected LiveData<Boolean> mHasSubtitleTracks;

  @Bindable
  protected Runnable mOnAudioTrackClickListener;

  @Bindable
  protected Runnable mOnStopClickListener;

  @Bindable
  protected Runnable mOnSubtitleTrackClickListener;

  @Bindable
  protected LiveData<Broadcast> mBroadcast;

  protected CastControllerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView list, LoadingUI loadingUi,
      CastMiniControllerBinding miniController, View miniControllerShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.loadingUi = loadingUi;
    this.miniController = miniController;
    // This must follow the assignment above, since it registers the stored mini-controller binding
    // as a child of this one.
    setContainedBinding(this.miniController);
  }

  /**
   * Each abstract setter is implemented by the subclass, which stores the value and schedules a
   * rebind.
   */
  public abstract void setCastDeviceName(@Nullable LiveData<String> castDeviceName);

  public abstract void setChannel(@Nullable LiveData<Channel> channel);

  public abstract void setHasAudioTracks(@Nullable LiveData<Boolean> hasAudioTracks);

  public abstract void setHasSubtitleTracks(@Nullable LiveData<Boolean> hasSubtitleTracks);

  public abstract void setOnAudioTrackClickListener(@Nullable Runnable onAudioTrackClickListener);

  public abstract void setOnStopClickListener(@Nullable Runnable onStopClickListener);

  public abstract void setOnSubtitleTrackClickListener(
      @Nullable Runnable onSubtitleTrackClickListener);

  public abstract void setBroadcast(@Nullable LiveData<Broadcast> broadcast);
}
