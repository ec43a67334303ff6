package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * A banner slot (AdMediationLayout) in the broadcast detail list. No variables.
 */
public abstract class EpgDetailItemMobileAdBinding extends ViewDataBinding {
  /**
   * No bindable fields; the subclass passes 0 as the local field count.
   */
  protected EpgDetailItemMobileAdBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
