/*
 * Gives typed access to the fragment_livestream_channels layout, which has a RecyclerView and a
 * LoadingUI. A subclass constructor resolves both views once and they are held in final fields.
 * The static inflate methods inflate that layout resource through ViewDataBinding and cast the
 * result to this type. The three-argument form supplies the default binding component from
 * DataBindingUtil.
 */
package de.cyreno.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.cyreno.android.common.R;
import de.cyreno.android.common.ui.data.LoadingUI;

public abstract class FragmentLivestreamChannelsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LoadingUI loadingUi;

  protected FragmentLivestreamChannelsBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list, LoadingUI loadingUi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.loadingUi = loadingUi;
  }

  /**
   * Convenience overload that gives the same result as the deprecated four-argument form, using
   * the app-wide default component.
   */
  @NonNull
  public static FragmentLivestreamChannelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLivestreamChannelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentLivestreamChannelsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_livestream_channels, root, attachToRoot, component);
  }
}
