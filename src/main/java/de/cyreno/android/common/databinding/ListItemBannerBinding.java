package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * A list row holding a banner slot (AdMediationLayout). No variables.
 */
public abstract class ListItemBannerBinding extends ViewDataBinding {
  /**
   * No variables or observed fields; this binding only gives access to the inflated row.
   */
  protected ListItemBannerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
