/*
 * Runs one interstitial request for a placement. It fetches the placement's ad tags from the API
 * and hands them to a mediator, which tries the networks listed in AD_NETWORKS and shows the first
 * ad that loads. The returned future completes with that tag only when the user closes the ad. It
 * fails when the tag fetch fails or when the mediator finishes without success. Only one request
 * exists at a time: the future is shared until it completes, then the field is cleared and a
 * success or failure tracking event is sent. The api and context fields must be set before
 * requestAd is called.
 */
package de.cyreno.android.common.ads.interstitial;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import de.cyreno.android.api.models.AdTag;
import de.cyreno.android.common.R;
import de.cyreno.android.common.ads.AdTagMediator;
import de.cyreno.android.common.ads.interstitial.hooks.BannerOverrideHook;
import de.cyreno.android.common.ads.interstitial.networks.DfpInterstitialAd;
import de.cyreno.android.common.ads.interstitial.networks.FeedAdInterstitialAd;
import de.cyreno.android.common.ads.mobile.AdMediationCallback;
import de.cyreno.android.common.api.connector.CFApi;
import de.cyreno.android.common.helper.DurationDebugger;
import de.cyreno.android.common.tracking.TrackingHub;
import de.cyreno.android.common.tracking.events.ActionEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.Lists;
import java8.util.concurrent.CompletableFuture;

public class MediatedInterstitialAd {

  /**
   * Maps a network name to the implementation class handed to the mediator.
   */
  private static final Map<String, Class<? extends InterstitialAdNetwork>> AD_NETWORKS;

  static {
    AD_NETWORKS = new HashMap<>();
    AD_NETWORKS.put("google-dfp", DfpInterstitialAd.class);
    AD_NETWORKS.put("feedad", FeedAdInterstitialAd.class);
  }

  /**
   * Package-private so MediatedInterstitialAd_ can fill it during construction.
   */
  CFApi api;
  Context context;
  /**
   * Non-null only while a request is pending. resolve and reject act on this field.
   */
  private CompletableFuture<AdTag> requestFuture;
  private InterstitialMediator mediator;

  public MediatedInterstitialAd() {
  }

  public CompletableFuture<AdTag> requestAd(String placementId) {
    return requestAd(placementId, null);
  }

  public CompletableFuture<AdTag> requestAd(String placementId, @Nullable final AdRequestOptions options) {
    // if there already is a future, return it
    if (requestFuture != null) {
      // A caller arriving during a pending request gets the same future, and its options are
      // ignored.
      return requestFuture;
    }

    // create a new future and clean up once done
    requestFuture = new CompletableFuture<>();
    // The cleanup is attached before loading starts, so every outcome clears the field and is
    // tracked. A null tag counts as a failure.
    requestFuture.whenComplete((adTag, throwable) -> {
      requestFuture = null;
      if (throwable != null || adTag == null) {
        TrackingHub.sendEvent(
            new ActionEvent(R.array.tracking_interstitial_failed, placementId));
      } else {
        TrackingHub.sendEvent(
            new ActionEvent(R.array.tracking_interstitial_success, placementId));
      }
    });

    TrackingHub.sendEvent(
        new ActionEvent(R.array.tracking_interstitial_requested, placementId));

    loadAdTags(placementId, options);
    return requestFuture;
  }

  protected void loadAdTags(String placementId, @Nullable AdRequestOptions options) {
    // If fetching the tags fails, the request completes exceptionally.
    api.methods().getPlacementTags(placementId)
        .thenAccept(adTags -> startMediation(adTags, options))
        .exceptionally(throwable -> {
          // Any failure while fetching or handing over the tags rejects the request with error
          // code 0.
          reject(new AdMediationException(0));
          return null;
        });
  }

  protected void startMediation(List<AdTag> adTags, AdRequestOptions requestOptions) {
    // A new mediator replaces the one from the previous request.
    mediator = new InterstitialMediator(adTags, requestOptions);
    mediator.startMediation();
  }

  private void resolve(AdTag adTag) {
    // Does nothing when no request is pending.
    if (requestFuture != null) {
      requestFuture.complete(adTag);
    }
  }

  private void reject(Exception e) {
    if (requestFuture != null) {
      requestFuture.completeExceptionally(e);
    }
  }

  private class InterstitialMediator extends AdTagMediator<InterstitialAdNetwork> {
    private final AdRequestOptions requestOptions;

    public InterstitialMediator(List<AdTag> adTags, AdRequestOptions options) {
      // Tags are filtered by the interstitial ad type, the debug override and the tag probability,
      // and failures are handled with the SINGLE behaviour.
      super(context, adTags, Lists.of(new AdTypesCondition("interstitial"),
          new DebugOverrideCondition(),
          new TagProbabilityCondition()),
          AD_NETWORKS,
          FailureBehaviour.SINGLE);
      this.requestOptions = options;
    }

    @Override
    public void startMediation() {
      // The overall "interstitial" timing started here stops in the listener's onAdLoaded.
      DurationDebugger.getInstance().startTiming("interstitial");
      super.startMediation();
    }

    @Override
    protected void onMediationComplete() {
      // Rejects the pending request with error code 3. A future that has already completed stays
      // as it is.
      reject(new AdMediationException(3));
    }

    @Override
    protected void doLoadAd(InterstitialAdNetwork network,
                            final AdTag adTag,
                            final AdMediationCallback<InterstitialAdNetwork> adMediationCallback) {
      DurationDebugger.getInstance().startTiming("interstitial network " + network.getClass().getSimpleName());
      InterstitialAdCallback listener = new InterstitialAdCallback() {
        @Override
        public void onAdLoaded(InterstitialAdNetwork ad) {
          DurationDebugger.getInstance().stopTiming("interstitial");
          // The network timing key uses the same class simple name as at the start, so the
          // matching timer stops.
          DurationDebugger.getInstance().stopTiming("interstitial network " + ad.getClass().getSimpleName());
          adMediationCallback.onAdLoaded(ad);
        }

        @Override
        public void onAdFailedToLoad(int errorCode, InterstitialAdNetwork ad) {
          DurationDebugger.getInstance().stopTiming("interstitial network " + ad.getClass().getSimpleName());
          // A failed load only goes back to the mediator; the pending request stays open.
          adMediationCallback.onAdFailed(ad);
        }

        @Override
        public void onAdOpened() {
          Log.d("mediation interstitial", "onAdOpened() called with: ");
        }

        @Override
        public void onAdClicked() {
          Log.d("mediation interstitial", "onAdClicked() called with: ");
        }

        @Override
        public void onAdClosed() {
          Log.d("mediation interstitial", "onAdClosed() called with: ");
          // The request resolves on close, not on load, so a completed future means the ad was
          // shown and then dismissed.
          resolve(adTag);
        }

        @Override
        public void onAdLeftApplication() {
          Log.d("mediation interstitial", "onAdLeftApplication() called with: ");
        }
      };

      if (!adTag.isNoAdsOverride()) {
        // Unless the tag sets no-ads override, the listener is wrapped in BannerOverrideHook, and
        // the network gets the wrapped one.
        listener = new BannerOverrideHook(adTag, listener);
      }

      network.setContext(context);
      network.setAdTag(adTag.getTag());
      network.setInterstitialListener(listener);
      // The listener and tag are set before the request, so the network's callbacks reach this
      // mediator.
      network.requestAd(requestOptions);
    }

    @Override
    protected void onAdLoaded(InterstitialAdNetwork network, AdTag tag) {
      // Once the mediator reports a loaded network, its ad is shown at once.
      network.showInterstitial();
    }
  }
}
