/*
 * Holds the card view and the three bindable variables of an in-app-purchase ad card in EPG
 * highlights: a click consumer, the ad, and the channels handed to the nested ad view.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.api.models.Channel;
import de.cyreno.android.api.models.IapAd;

public abstract class EpgHighlightsIapAdCardBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  /**
   * Receives the current ad when the card is clicked; while it is null, clicks do nothing.
   */
  @Bindable
  protected java8.util.function.Consumer<IapAd> mOnClickListener;

  @Bindable
  protected IapAd mAd;

  @Bindable
  protected java.util.Collection<Channel> mChannels;

  protected EpgHighlightsIapAdCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, View space) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
  }
}
