/*
 * One interstitial network. Callers set the context, tag and listener, then request an ad, and
 * call showInterstitial after the listener reports a load.
 */
package de.cyreno.android.common.ads.interstitial;

import android.content.Context;

import androidx.annotation.Nullable;

import de.cyreno.android.common.ads.AdNetwork;

public interface InterstitialAdNetwork extends AdNetwork {
  void setContext(Context context);
  void setAdTag(String adTag);
  void setInterstitialListener(InterstitialAdCallback listener);
  void requestAd(@Nullable final AdRequestOptions options);
  void showInterstitial();
}
