/*
 * Holds the two views of an info sheet layout, a FrameLayout bottom sheet and a content scrim
 * view. A subclass passes them in already resolved, and they are kept in final public fields.
 */
package de.cyreno.android.common.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IapInfoSheetBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final View contentScrim;

  protected IapInfoSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout bottomSheet, View contentScrim) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.contentScrim = contentScrim;
  }
}
