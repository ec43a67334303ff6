/*
 * Declares the views and bindable values of one cast-controller item. The values are a live-TV
 * channel, a callback that receives a selected channel, and LiveData for the broadcast, the cast
 * device name and the channel being cast. The constructor stores five view references, and each
 * setter is abstract and left to a subclass.
 */
package de.cyreno.android.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.api.models.Channel;
import de.cyreno.android.common.livetv.data.LiveTvChannels;
import de.cyreno.android.common.livetv.ui.views.BroadcastProgressView;

import java8.util.function.Consumer;

public abstract class CastControllerItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView castDevice;

  @NonNull
  public final ImageView castIcon;

  @NonNull
  public final ImageView imageContainer;

  @NonNull
  public final BroadcastProgressView progressBar;

  @NonNull
  public final TextView title;

  @Bindable
  protected LiveData<Broadcast> mBroadcast;

  @Bindable
  protected LiveData<String> mCastDeviceName;

  @Bindable
  protected LiveData<Channel> mCastingChannel;

  /**
   * A plain value rather than LiveData, unlike the three fields above it.
   */
  @Bindable
  protected LiveTvChannels.LiveTvChannel mChannel;

  /**
   * A java8.util.function Consumer that takes the chosen LiveTvChannel; a subclass decides when it
   * is called.
   */
  @Bindable
  protected Consumer<LiveTvChannels.LiveTvChannel> mOnChannelSelectedListener;

  protected CastControllerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView castDevice, ImageView castIcon, CardView card,
      ImageView imageContainer, BroadcastProgressView progressBar, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.castDevice = castDevice;
    this.castIcon = castIcon;
    this.imageContainer = imageContainer;
    this.progressBar = progressBar;
    this.title = title;
  }

  /**
   * Abstract setters; the subclass supplies how each value is stored and bound.
   */
  public abstract void setBroadcast(@Nullable LiveData<Broadcast> broadcast);

  public abstract void setCastDeviceName(@Nullable LiveData<String> castDeviceName);

  public abstract void setCastingChannel(@Nullable LiveData<Channel> castingChannel);

  public abstract void setChannel(@Nullable LiveTvChannels.LiveTvChannel channel);

  public abstract void setOnChannelSelectedListener(
      @Nullable Consumer<LiveTvChannels.LiveTvChannel> onChannelSelectedListener);
}
