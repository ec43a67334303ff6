package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * An upsell card for a plan (IapAdView). No variables.
 */
public abstract class EpgSubscriptionAdViewBinding extends ViewDataBinding {
  /**
   * A local field count of zero leaves no slot for observable registrations.
   */
  protected EpgSubscriptionAdViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
