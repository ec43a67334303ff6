package de.cyreno.android.common.ads.mobile.video_ads;

import android.view.ViewGroup;

/**
 * Shows the 16:9 video in a card of a grid; the grid's item decoration spaces the cards, so the
 * card has no margins of its own.
 */
public class GridCardVideoBannerDecoration extends CardVideoBannerDecoration {
  /**
   * Any value here would be added to the spacing the grid decoration already gives.
   */
  @Override
  protected int getHorizontalMargin(ViewGroup container) {
    return 0;
  }

  @Override
  protected int getVerticalMargin(ViewGroup container) {
    return 0;
  }
}
