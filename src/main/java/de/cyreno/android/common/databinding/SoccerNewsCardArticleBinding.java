/*
 * Declares the views and variables for a news card bound to an article item. It holds four public
 * view fields, set once by the constructor, and three bindable variables: the item, an age
 * formatter and a card click listener. Each variable has an abstract setter. A concrete subclass
 * implements those setters so that each one stores its value and schedules a rebind, which keeps
 * the views in step with the variables.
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

public abstract class SoccerNewsCardArticleBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView imageVideoBackground;

  /**
   * This field is protected, so it changes only through setArticleNewsAdapterItem, which also
   * marks it for the next binding pass.
   */
  @Bindable
  protected NewsAdapter.ArticleNewsAdapterItem mArticleNewsAdapterItem;

  @Bindable
  protected NewsAdapter.NewsAgeTextFormatter mNewsAgeTextFormatter;

  @Bindable
  protected View.OnClickListener mOnNewsCardClickListener;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  protected SoccerNewsCardArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, ImageView imageVideoBackground, TextView time, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.imageVideoBackground = imageVideoBackground;
    this.time = time;
    this.title = title;
  }

  public abstract void setArticleNewsAdapterItem(
      @Nullable NewsAdapter.ArticleNewsAdapterItem articleNewsAdapterItem);

  public abstract void setNewsAgeTextFormatter(
      @Nullable NewsAdapter.NewsAgeTextFormatter newsAgeTextFormatter);

  public abstract void setOnNewsCardClickListener(
      @Nullable View.OnClickListener onNewsCardClickListener);
}
