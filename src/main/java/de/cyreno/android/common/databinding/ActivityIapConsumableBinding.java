/*
 * Base binding whose protected constructor sets final references to the layout's btnPurchase
 * LinearLayout, disclaimer and totalPrice TextViews, productContainer GridLayout, scrollView
 * NestedScrollView and loadingUi LoadingUI. Its one bindable variable is a loading flag, and its
 * setter is left abstract for a subclass to implement.
 */
package de.cyreno.android.common.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.gridlayout.widget.GridLayout;

import de.cyreno.android.common.ui.data.LoadingUI;

public abstract class ActivityIapConsumableBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnPurchase;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final LoadingUI loadingUi;

  @NonNull
  public final GridLayout productContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView totalPrice;

  /**
   * An ObservableBoolean rather than a plain boolean, so bound views can follow changes to its
   * value without setLoading being called again.
   */
  @Bindable
  protected ObservableBoolean mLoading;

  protected ActivityIapConsumableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnPurchase, TextView disclaimer, LoadingUI loadingUi, GridLayout productContainer,
      NestedScrollView scrollView, TextView totalPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPurchase = btnPurchase;
    this.disclaimer = disclaimer;
    this.loadingUi = loadingUi;
    this.productContainer = productContainer;
    this.scrollView = scrollView;
    this.totalPrice = totalPrice;
  }

  public abstract void setLoading(@Nullable ObservableBoolean loading);
}
