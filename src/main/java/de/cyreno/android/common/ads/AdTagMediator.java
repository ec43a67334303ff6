package de.cyreno.android.common.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.api.models.AdTag;
import de.cyreno.android.common.ads.mobile.AdMediationCallback;
import de.cyreno.android.common.helper.debug_override.DebugOverrideUtil_;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import java8.util.Optional;

/**
 * Tries ad tags in list order, skips any tag that fails a condition or whose network cannot be
 * created, and moves on according to the callbacks. Only one network is current at a time.
 */
public abstract class AdTagMediator<N extends AdNetwork> {

  @NonNull
  private final List<AdTag> adTags;

  @NonNull
  private final List<AdTagCondition> adTagConditions;

  @NonNull
  private final Map<String, Class<? extends N>> adNetworks;

  @NonNull
  private final FailureBehaviour failureBehaviour;

  private final AtomicBoolean destroyed;

  @NonNull
  private final AdMediationCallback<N> adMediationCallback;

  private N currentAdNetwork;

  private AdTag currentAdTag;

  private int currentTagIndex;

  private Context context;

  public AdTagMediator(@NonNull final Context context, @NonNull final List<AdTag> adTags, @NonNull List<AdTagCondition> conditions, @NonNull final Map<String, Class<? extends N>> adNetworks, @NonNull final FailureBehaviour failureBehaviour) {
    this.context = context;
    this.adTags = adTags;
    // The list is copied so that adding the built-in condition does not change the caller's list.
    this.adTagConditions = new ArrayList<>(conditions);
    this.adNetworks = adNetworks;
    this.failureBehaviour = failureBehaviour;
    // The built-in condition is put first, so a tag whose sdk has no registered network is skipped
    // before the other conditions run.
    this.adTagConditions.add(0, new AdNetworkCondition());
    this.destroyed = new AtomicBoolean(false);
    this.adMediationCallback = new InternalAdMediationCallback();
  }

  public void startMediation() {
    mediate(0);
  }

  private void mediate(final int tagIndex) {
    this.currentTagIndex = tagIndex;
    Log.d("AdTagMediator", "mediate: mediating index " + tagIndex);
    // Once destroyed, both mediation and callbacks stop here, and no further tags are loaded.
    if (destroyed.get()) {
      // no-op
      return;
    }

    // tear down previous ad network
    onAdNetworkDestroyed(currentAdNetwork);

    // This is reached when the list is empty or every tag has been skipped or has failed.
    if (tagIndex >= adTags.size()) {
      // don't load any more tags
      Log.d("AdTagMediator", "mediate: mediation complete");
      onMediationComplete();
      return;
    }

    final AdTag adTag = currentAdTag = adTags.get(tagIndex);

    for (final AdTagCondition condition : adTagConditions) {
      if (!condition.check(context, adTag)) {
        Log.d("AdTagMediator", String.format("Network '%s' failed %s: [%s] %s", adTag.getSdk(), condition.getClass().getSimpleName(), adTag.getAdType(), adTag.getTag()));
        // condition failed: skip this tag
        mediate(tagIndex + 1);
        return;
      }
    }

    currentAdNetwork = createAdNetwork(adTag);
    if (currentAdNetwork == null) {
      // network could not be instantiated: skip this tag
      mediate(tagIndex + 1);
    } else {
      Log.d("AdTagMediator", String.format("loading ad via network '%s': [%s] %s", currentAdNetwork.getClass().getSimpleName(), adTag.getAdType(), adTag.getTag()));
      doLoadAd(currentAdNetwork, adTag, adMediationCallback);
    }
  }

  @Nullable
  private N createAdNetwork(final @NonNull AdTag tag) {
    final String sdk = tag.getSdk();
    try {
      // A missing key gives null here, and a failed construction throws. Both end in a null
      // network, which skips the tag.
      return adNetworks.get(sdk).newInstance();
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Stops the mediation and destroys the current ad network.
   */
  public void destroy() {
    // The flag is set before teardown, so callbacks that come late take no action afterwards.
    destroyed.set(true);

    /* destroy current ad network */
    onAdNetworkDestroyed(currentAdNetwork);
  }

  /**
   * Destroy the given ad network and clean up resources.
   * @param network the ad network to destroy
   */
  protected void onAdNetworkDestroyed(@Nullable N network) {
    if (network != null) {
      network.destroy();
    }
  }

  /**
   * Called when the current ad network should use the parameters from the ad tag to load an ad.
   *
   * @param network the instance of the current ad network
   * @param adTag the parameters for the specific ad tag
   * @param adMediationCallback the callback the network reports its load results to
   */
  protected abstract void doLoadAd(@NonNull N network, @NonNull AdTag adTag, @NonNull AdMediationCallback<N> adMediationCallback);

  /**
   * Called when the mediation has loaded an ad.
   *
   * @param activeAdNetwork the ad network which loaded the ad
   */
  protected abstract void onAdLoaded(@NonNull N activeAdNetwork, AdTag adTag);

  /**
   * Called when the mediation completes because there are no more tags to try out.
   * Call {@link #startMediation()} to repeat all previously tried tags.
   */
  protected abstract void onMediationComplete();

  /**
   * Decides whether or not to display an ad.
   */
  public interface AdTagCondition {
    /**
     * @return {@code true} if the tag should be played, otherwise {@code false}
     */
    boolean check(@NonNull Context context, @NonNull AdTag tag);
  }

  public enum FailureBehaviour {
    /**
     * Stop moving on to the next tag on failure once an ad has loaded.
     */
    SINGLE,

    /**
     * Move on to the next tag on every failure.
     */
    CONTINUOUS,
  }

  /**
   * Checks that the ad network is supported.
   */
  private class AdNetworkCondition implements AdTagCondition {
    @Override
    public boolean check(@NonNull final Context context, @NonNull AdTag tag) {
      return adNetworks.containsKey(tag.getSdk());
    }
  }

  /**
   * Only accepts tags whose ad type is one of the given ad types.
   */
  public static class AdTypesCondition implements AdTagCondition {
    private String[] adTypes;

    public AdTypesCondition(final String... adTypes) {
      this.adTypes = adTypes;
    }

    @Override
    public boolean check(@NonNull Context context, @NonNull AdTag tag) {
      for (final String adType : adTypes) {
        if (adType.equals(tag.getAdType())) {
          return true;
        }
      }
      return false;
    }
  }

  /**
   * Filters tags based on requestProbability and isInCellular
   */
  public static class TagProbabilityCondition implements AdTagCondition {

    @Override
    public boolean check(@NonNull Context context, @NonNull AdTag tag) {
      return !shouldSkipTag(context, tag);
    }

    public boolean shouldSkipTag(final Context context, final AdTag tag) {
      // requestProbability is read as a percentage. At 30 the tag is kept only when the random
      // draw is below 30, which happens about 30% of the time. At 0 it is always skipped, and at
      // 100 or above it is never skipped by this check.
      if (Math.random() * 100 >= tag.getRequestProbability()) {
        return true;
      }

      final NetworkInfo activeNetworkInfo = Optional.ofNullable((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
          .map(ConnectivityManager::getActiveNetworkInfo)
          .orElse(null);
      // A tag is skipped on a mobile connection unless it allows cellular. If no active network is
      // found, the tag is not skipped.
      return activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE && !tag.isInCellular();
    }
  }

  public static class DebugOverrideCondition implements AdTagCondition {

    @Override
    public boolean check(@NonNull Context context, @NonNull AdTag tag) {
      return !DebugOverrideUtil_.getInstance_(context).isMediationNetworkIgnored(tag.getSdk());
    }
  }

  /**
   * Ignores callbacks from networks other than the current one and
   * handles callbacks on the UI thread.
   */
  private class InternalAdMediationCallback implements AdMediationCallback<N> {

    /**
     * Once an ad has loaded, SINGLE mode stops advancing on later failures.
     */
    private boolean didLoadOnce = false;

    private boolean checkNetwork(final N adNetwork, final String eventName) {
      // A stale network can still report back after it has been replaced, and such reports are
      // ignored.
      if (adNetwork != currentAdNetwork) {
        Log.w("AdTagMediator", String.format("%s called from unexpected network! %s != %s", eventName, currentAdNetwork.getClass().getSimpleName(), adNetwork.getClass().getSimpleName()));
        return false;
      }
      Log.d("AdTagMediator", String.format("%s called with %s: [%s] %s", eventName, currentAdNetwork.getClass().getSimpleName(), currentAdTag.getAdType(), currentAdTag.getTag()));
      return true;
    }

    private void runOnUiThread(Runnable runnable) {
      // A callback made on the main thread runs at once, and one made on any other thread is
      // posted to the main looper. This way mediation state is only changed from one thread.
      if (Looper.getMainLooper() == Looper.myLooper()) {
        runnable.run();
      } else {
        new Handler(Looper.getMainLooper()).post(runnable);
      }
    }

    @Override
    public void onAdLoaded(N network) { runOnUiThread(() -> {
      if (AdTagMediator.this.destroyed.get()) {
        return;
      }
      if (checkNetwork(network, "onAdLoaded")) {
        didLoadOnce = true;
        AdTagMediator.this.onAdLoaded(network, currentAdTag);
      }});
    }

    @Override
    public void onAdFailed(N network) { runOnUiThread(() -> {
      if (checkNetwork(network, "onAdFailed")) {
        // Under SINGLE mode, failures only move on to the next tag until the first successful
        // load.
        if (!didLoadOnce || AdTagMediator.this.failureBehaviour == FailureBehaviour.CONTINUOUS) {
          AdTagMediator.this.mediate(currentTagIndex + 1);
        }
      }});
    }

    @Override
    public void onAdComplete(N network) { runOnUiThread(() -> {
      if (checkNetwork(network, "onAdComplete")) {
        // An autoreload tag loads the same index again. Otherwise mediation advances to the next
        // tag.
        AdTagMediator.this.mediate(currentAdTag.isAutoreload() ? currentTagIndex : currentTagIndex + 1);
      }});
    }
  }
}
