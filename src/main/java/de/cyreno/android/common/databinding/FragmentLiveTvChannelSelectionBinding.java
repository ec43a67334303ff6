/*
 * Declares the view handle for a channel selection layout, with the pager exposed directly and
 * three observable inputs: whether the controls are visible, and the previous and next channel.
 * The inputs are held as LiveData so the subclass can watch them and refresh the views when their
 * values change.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;

import de.cyreno.android.api.models.Channel;

public abstract class FragmentLiveTvChannelSelectionBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager channelPager;

  @Bindable
  protected LiveData<Boolean> mUiVisible;

  @Bindable
  protected LiveData<Channel> mPrevChannel;

  @Bindable
  protected LiveData<Channel> mNextChannel;

  protected FragmentLiveTvChannelSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager channelPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelPager = channelPager;
  }

  public abstract void setUiVisible(@Nullable LiveData<Boolean> uiVisible);

  public abstract void setPrevChannel(@Nullable LiveData<Channel> prevChannel);

  public abstract void setNextChannel(@Nullable LiveData<Channel> nextChannel);
}
