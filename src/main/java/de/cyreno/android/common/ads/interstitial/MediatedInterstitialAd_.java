/*
 * Creates a new MediatedInterstitialAd on every getInstance_ call and fills api and context from
 * the given context. It makes sure mediation, and with it the network requests, always starts on
 * the main thread.
 */
package de.cyreno.android.common.ads.interstitial;

import android.content.Context;
import android.os.Looper;

import de.cyreno.android.api.models.AdTag;
import de.cyreno.android.common.api.connector.CFApi_;
import de.cyreno.android.common.app.UUIDManager_;
import de.cyreno.android.common.helper.debug_override.DebugOverrideUtil_;

import java.util.List;

import org.androidannotations.api.UiThreadExecutor;

public final class MediatedInterstitialAd_ extends MediatedInterstitialAd {
  private Context context_;

  private MediatedInterstitialAd_(Context context) {
    context_ = context;
    init_();
  }

  public static MediatedInterstitialAd_ getInstance_(Context context) {
    return new MediatedInterstitialAd_(context);
  }

  private void init_() {
    api = CFApi_.getInstance_(context_);
    DebugOverrideUtil_.getInstance_(context_);
    UUIDManager_.getInstance_(context_);
    context = context_;
  }

  @Override
  protected void startMediation(final List<AdTag> adTags, final AdRequestOptions requestOptions) {
    // When already on the main thread, mediation starts at once.
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      super.startMediation(adTags, requestOptions);
      return;
    }
    // From any other thread, the start is posted to the main thread with no delay.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MediatedInterstitialAd_.super.startMediation(adTags, requestOptions);
      }
    }, 0L);
  }
}
