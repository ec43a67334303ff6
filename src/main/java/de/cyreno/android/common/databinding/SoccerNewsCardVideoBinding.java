/*
 * Declares the views and variables for a news card bound to a video item. It has the same four
 * public views as the article card, set once by the constructor, and three bindable variables: an
 * age formatter, a card click listener and the VideoNewsAdapterItem. Each variable has an abstract
 * setter. A concrete subclass implements those setters so that each one stores its value and
 * schedules the rebind that refreshes the views.
 */
package de.cyreno.android.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.common.soccer.news.NewsAdapter;

public abstract class SoccerNewsCardVideoBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView imageVideoBackground;

  @Bindable
  protected NewsAdapter.NewsAgeTextFormatter mNewsAgeTextFormatter;

  @Bindable
  protected View.OnClickListener mOnNewsCardClickListener;

  /**
   * This field is protected, so it changes only through setVideoNewsAdapterItem, which also marks
   * the item for rebinding.
   */
  @Bindable
  protected NewsAdapter.VideoNewsAdapterItem mVideoNewsAdapterItem;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  protected SoccerNewsCardVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, ImageView imageVideoBackground, TextView time, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.imageVideoBackground = imageVideoBackground;
    this.time = time;
    this.title = title;
  }

  public abstract void setNewsAgeTextFormatter(
      @Nullable NewsAdapter.NewsAgeTextFormatter newsAgeTextFormatter);

  public abstract void setOnNewsCardClickListener(
      @Nullable View.OnClickListener onNewsCardClickListener);

  public abstract void setVideoNewsAdapterItem(
      @Nullable NewsAdapter.VideoNewsAdapterItem videoNewsAdapterItem);
}
