/*
 * Declares the views and bindable variables of a plan card layout: a one-time-purchase link, a
 * title, and the state that a concrete subclass renders. The subclass implements the abstract
 * setters so that each stores its value, flags it dirty and requests a rebind. Callers supply the
 * plan, product, price text, channels LiveData, consumable-link flag and two selection callbacks.
 */
package de.cyreno.android.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import de.cyreno.android.api.models.Channel;
import de.cyreno.android.api.models.IapPlan;
import de.cyreno.android.api.models.IapProduct;
import de.cyreno.android.common.iap.v3.StoreProductInfo;
import de.cyreno.android.common.ui.views.HtmlTextView;

import java.util.Collection;

import java8.util.function.BiConsumer;
import java8.util.function.Consumer;

public abstract class IapPlanCardBinding extends ViewDataBinding {
  @NonNull
  public final HtmlTextView btnOneTimePurchase;

  @NonNull
  public final TextView title;

  @Bindable
  protected boolean mShowConsumableLink;

  @Bindable
  protected Consumer<IapPlan> mOnPlanSelected;

  @Bindable
  protected java.lang.String mPriceText;

  @Bindable
  protected IapPlan mPlan;

  @Bindable
  protected BiConsumer<IapPlan, IapProduct> mOnProductSelected;

  @Bindable
  protected IapProduct mProduct;

  /**
   * Held as LiveData so that a subclass can observe it and refresh the channel views when its
   * value changes, not only when a new LiveData is set.
   */
  @Bindable
  protected LiveData<Collection<Channel>> mChannels;

  protected IapPlanCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HtmlTextView btnOneTimePurchase, TextView title) {
    // The local field count tells ViewDataBinding how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOneTimePurchase = btnOneTimePurchase;
    this.title = title;
  }

  public abstract void setShowConsumableLink(boolean showConsumableLink);

  public abstract void setOnPlanSelected(@Nullable Consumer<IapPlan> onPlanSelected);

  public abstract void setPriceText(@Nullable java.lang.String priceText);

  public abstract void setPlan(@Nullable IapPlan plan);

  public abstract void setOnProductSelected(@Nullable BiConsumer<IapPlan, IapProduct> onProductSelected);

  public abstract void setProductInfo(@Nullable StoreProductInfo productInfo);

  public abstract void setProduct(@Nullable IapProduct product);

  public abstract void setChannels(@Nullable LiveData<Collection<Channel>> channels);
}
