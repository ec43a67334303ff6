package de.cyreno.android.common.ads.mobile.video_ads;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * Wraps a video banner view for the list it is shown in; the result is added to the container.
 */
public interface VideoBannerDecoration {
  /**
   * Must not return null, since the result is added to the container directly.
   */
  @NonNull
  View getDecoratedVideoBannerView(ViewGroup container, View view);
}
