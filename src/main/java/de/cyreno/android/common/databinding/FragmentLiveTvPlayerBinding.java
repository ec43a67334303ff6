/*
 * Declares the view handle for the player layout. It exposes the player container as a final field
 * and holds a LiveData horizontal offset, whose abstract setter a subclass implements to move the
 * container.
 */
package de.cyreno.android.common.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

public abstract class FragmentLiveTvPlayerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout playerContainer;

  @Bindable
  protected LiveData<Integer> mPlayerTranslation;

  protected FragmentLiveTvPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout playerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerContainer = playerContainer;
  }

  public abstract void setPlayerTranslation(@Nullable LiveData<Integer> playerTranslation);
}
