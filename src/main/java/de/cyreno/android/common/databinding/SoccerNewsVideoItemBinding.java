/*
 * Declares a layout's channel button and RecyclerView list, along with one bindable click listener
 * for its elements. The view fields are final and assigned once by the constructor. The listener
 * changes only through the abstract setter, which a concrete subclass implements.
 */
package de.cyreno.android.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SoccerNewsVideoItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView channelButton;

  @NonNull
  public final RecyclerView list;

  /**
   * This field is protected, so callers must use setOnElementClickListener, which lets the
   * subclass schedule a rebind.
   */
  @Bindable
  protected View.OnClickListener mOnElementClickListener;

  protected SoccerNewsVideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView channelButton, RecyclerView list, TextView placeholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelButton = channelButton;
    this.list = list;
  }

  public abstract void setOnElementClickListener(
      @Nullable View.OnClickListener onElementClickListener);
}
