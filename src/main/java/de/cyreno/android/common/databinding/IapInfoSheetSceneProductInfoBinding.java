/*
 * Abstract binding for the product-info scene of an info sheet. It declares the bindable
 * variables: disclaimer, price text, a consumables flag, the plan, the offered subscription
 * product and two click callbacks. It also exposes four views: the buy button row, the one-time
 * purchase button, the channel icon list and the disclaimer text. Subclasses implement every
 * setter, while the constructor hands the field count to ViewDataBinding and stores the views it
 * is given.
 */
package de.cyreno.android.common.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.api.models.IapPlan;
import de.cyreno.android.api.models.IapProduct;
import de.cyreno.android.common.epg.ui.views.ChannelIconList;
import de.cyreno.android.common.ui.views.HtmlTextView;

public abstract class IapInfoSheetSceneProductInfoBinding extends ViewDataBinding {
  @Bindable
  protected CharSequence mDisclaimer;
  @Bindable
  protected String mPriceText;
  /**
   * This is the only primitive bindable, so it has no null state and reads false until set.
   */
  @Bindable
  protected boolean mHasConsumables;
  @Bindable
  protected IapPlan mPlan;
  /**
   * Called with both the plan and the chosen product, unlike the consumables callback below, which
   * receives only the plan.
   */
  @Bindable
  protected java8.util.function.BiConsumer<IapPlan, IapProduct> mOnSubscriptionClickListener;
  @Bindable
  protected IapProduct mSubscription;
  @Bindable
  protected java8.util.function.Consumer<IapPlan> mOnConsumablesClickListener;
  public abstract void setDisclaimer(@Nullable CharSequence Disclaimer);
  public abstract void setPriceText(@Nullable String PriceText);
  public abstract void setHasConsumables(boolean HasConsumables);
  public abstract void setPlan(@Nullable IapPlan Plan);
  public abstract void setOnSubscriptionClickListener(@Nullable java8.util.function.BiConsumer<IapPlan, IapProduct> OnSubscriptionClickListener);
  public abstract void setOnConsumablesClickListener(@Nullable java8.util.function.Consumer<IapPlan> OnConsumablesClickListener);
  public abstract void setSubscription(@Nullable IapProduct Subscription);
  /**
   * setSubscriptionInfo takes a store product info and, unlike the other setters, has no bindable
   * field declared here.
   */
  public abstract void setSubscriptionInfo(@Nullable de.cyreno.android.common.iap.v3.StoreProductInfo SubscriptionInfo);
  @NonNull
    public final LinearLayout btnBuy;
  @NonNull
    public final HtmlTextView btnOneTimePurchase;
  @NonNull
    public final ChannelIconList channelsList;
  @NonNull
    public final TextView disclaimerView;
  /**
   * The four views are resolved from the inflated layout and passed in; the field count sets how
   * many observable variables the base class tracks.
   */
  protected IapInfoSheetSceneProductInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
    , LinearLayout btnBuy
    , HtmlTextView btnOneTimePurchase
    , ChannelIconList channelsList
    , TextView disclaimerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBuy = btnBuy;
        this.btnOneTimePurchase = btnOneTimePurchase;
        this.channelsList = channelsList;
        this.disclaimerView = disclaimerView;
    }
}
