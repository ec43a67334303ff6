/*
 * Declares the view handle for a settings sheet layout. The list view is exposed as a final field.
 * The title text and close action are kept as bindable values, and a subclass implements their
 * abstract setters to push them into the views. The static inflate methods create an instance from
 * the sheet's layout resource.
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
import androidx.recyclerview.widget.RecyclerView;

import de.cyreno.android.common.R;

public abstract class FragmentLiveStreamSettingsSheetBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @Bindable
  protected String mTitle;

  @Bindable
  protected Runnable mOnCloseClickListener;

  protected FragmentLiveStreamSettingsSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setOnCloseClickListener(@Nullable Runnable onCloseClickListener);

  @NonNull
  public static FragmentLiveStreamSettingsSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveStreamSettingsSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false for attach mean the returned root is not added to any container, so
    // the caller must attach it itself.
    return (FragmentLiveStreamSettingsSheetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_live_stream_settings_sheet, null, false, component);
  }
}
