/*
 * FeedAdView attribute array plus index constants; each index constant must equal its attribute's
 * position in the array.
 */
package com.zalnenor.android;

public final class R$styleable {
  public static final int[] FeedAdView = new int[]{2130968905, 2130968906, 2130968907};

  public static final int FeedAdView_feedadPlacementId = 0;

  public static final int FeedAdView_feedadShowLoadingIndicator = 1;

  public static final int FeedAdView_feedadShutterDrawable = 2;
}
