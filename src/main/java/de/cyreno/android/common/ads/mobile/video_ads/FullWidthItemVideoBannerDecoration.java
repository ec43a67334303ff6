/*
 * Puts a video view into a frame that keeps a 16:9 shape across the full width of its parent.
 */
package de.cyreno.android.common.ads.mobile.video_ads;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

/**
 * Shows the video over the full width of a list row, in 16:9.
 */
public class FullWidthItemVideoBannerDecoration implements VideoBannerDecoration {
  private static final float ASPECT_RATIO = 16f / 9f;

  @NonNull
  @Override
  public View getDecoratedVideoBannerView(ViewGroup container, View view) {
    AspectRatioFrameLayout frame = new AspectRatioFrameLayout(container.getContext());
    // In fixed-width mode the frame keeps its width and derives the height from the ratio: a 1080
    // px wide row gets 1080 / 1.777… ≈ 608 px of height.
    frame.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
    frame.setAspectRatio(ASPECT_RATIO);
    // The video fills the frame in both directions, so it takes on the frame's 16:9 size.
    frame.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    // A WRAP_CONTENT height lets the frame use the height it computes from the ratio.
    frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return frame;
  }
}
