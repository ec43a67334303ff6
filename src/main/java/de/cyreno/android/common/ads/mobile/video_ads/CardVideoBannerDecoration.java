/*
 * Wraps a video banner in a CardView: the parent class first puts the video into a 16:9 frame,
 * then the card takes the full width and symmetric margins. Subclasses change the margins by
 * overriding the two margin getters.
 */
package de.cyreno.android.common.ads.mobile.video_ads;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import de.cyreno.android.common.R;

/**
 * Shows the 16:9 video in a card with the app's card margins.
 */
public class CardVideoBannerDecoration extends FullWidthItemVideoBannerDecoration {
  @NonNull
  @Override
  public View getDecoratedVideoBannerView(ViewGroup container, View view) {
    CardView card = new CardView(container.getContext());
    card.addView(super.getDecoratedVideoBannerView(container, view));
    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    // Read through overridable methods, so a subclass can return other values, such as 0 for a
    // grid.
    int horizontal = getHorizontalMargin(container);
    int vertical = getVerticalMargin(container);
    // The horizontal value goes on the left and right, the vertical one on the top and bottom.
    params.setMargins(horizontal, vertical, horizontal, vertical);
    card.setLayoutParams(params);
    return card;
  }

  protected int getHorizontalMargin(ViewGroup container) {
    return container.getResources().getDimensionPixelSize(R.dimen.card_horizontal_margin);
  }

  protected int getVerticalMargin(ViewGroup container) {
    return container.getResources().getDimensionPixelSize(R.dimen.card_vertical_margin);
  }
}
