/*
 * Declares the views and bindable state for a channel row in EPG settings, which has a remove
 * button, a selection checkbox, a drag handle and a view flipper. Checked is a plain boolean. Drag
 * handle visibility and flipper child are ObservableInts, so a subclass can observe them for later
 * changes.
 */
package de.cyreno.android.common.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.cyreno.android.api.models.Channel;

public abstract class EpgSettingsChannelItemBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton btnRemove;

  @NonNull
  public final CheckBox btnSelected;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final ViewAnimator flipper;

  /**
   * Stays false until setChecked is called.
   */
  @Bindable
  protected boolean mChecked;

  @Bindable
  protected Channel mChannel;

  @Bindable
  protected ObservableInt mDragHandleVisibility;

  @Bindable
  protected ObservableInt mFlipperChild;

  protected EpgSettingsChannelItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton btnRemove, CheckBox btnSelected, ImageView dragHandle,
      ViewAnimator flipper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRemove = btnRemove;
    this.btnSelected = btnSelected;
    this.dragHandle = dragHandle;
    this.flipper = flipper;
  }

  /**
   * Abstract setters make each subclass store these values and mark its own bindings dirty.
   */
  public abstract void setChecked(boolean Checked);

  /**
   * Takes an ObservableInt rather than an int, so a subclass can react to later changes without
   * this setter being called again.
   */
  public abstract void setDragHandleVisibility(@Nullable ObservableInt DragHandleVisibility);

  public abstract void setFlipperChild(@Nullable ObservableInt FlipperChild);
}
