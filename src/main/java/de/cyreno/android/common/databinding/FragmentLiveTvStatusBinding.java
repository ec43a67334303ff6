/*
 * Declares the view handle for a loading status layout, holding a LiveData flag whose abstract
 * setter a subclass implements to show or hide progress.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

public abstract class FragmentLiveTvStatusBinding extends ViewDataBinding {
  @Bindable
  protected LiveData<Boolean> mLoading;

  protected FragmentLiveTvStatusBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setLoading(@Nullable LiveData<Boolean> loading);
}
