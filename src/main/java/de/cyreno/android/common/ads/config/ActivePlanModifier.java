/*
 * Decides whether the user's active in-app plans allow each ad type. init() starts observing the
 * active plans, so iapDataManager must be set before it is called. Each non-null update stores the
 * plans, tells the config listener, and completes the initialization future the first time.
 * isEnabled then requires that every stored plan allows the type and that the parent's check
 * passes.
 */
package de.cyreno.android.common.ads.config;

import androidx.lifecycle.ProcessLifecycleOwner;

import de.cyreno.android.api.models.IapPlan;
import de.cyreno.android.common.iap.v3.IapDataManager;
import de.cyreno.android.common.iap.v3.flow.IapActivePlans;

import java.util.Collection;

import java8.util.concurrent.CompletableFuture;
import java8.util.stream.StreamSupport;

public class ActivePlanModifier extends DefaultAdConfigModifier {
  IapDataManager iapDataManager;
  private Collection<IapActivePlans.ActivePlan> currentActivePlans;
  /**
   * Stays null until init() runs, so getInitialInitializationFuture returns null before that.
   */
  private CompletableFuture<Void> initialInitialization;

  protected void init() {
    initialInitialization = new CompletableFuture<>();
    registerForUpdates();
  }

  private void registerForUpdates() {
    iapDataManager.getActivePlans().getData()
        .observe(ProcessLifecycleOwner.get(), iapActivePlans -> {
          if (iapActivePlans != null) {
            currentActivePlans = iapActivePlans;
            triggerConfigUpdate();
            // Only the first non-null emission completes the future. Later emissions just refresh
            // the plans and notify the listener.
            if (!initialInitialization.isDone()) {
              initialInitialization.complete(null);
            }
          }
        });
  }

  private void triggerConfigUpdate() {
    if (onConfigChangedListener != null) {
      onConfigChangedListener.onConfigChanged(this);
    }
  }

  @Override
  public boolean isEnabled(AdType type) {
    if (currentActivePlans != null && !currentActivePlans.isEmpty()) {
      // Every plan has to allow the type. For example, with two plans where one has
      // isDisableNormalAds true, BANNER comes out false even when the parent allows it. An empty
      // or unset plan list falls through to the parent's check alone.
      return StreamSupport.stream(currentActivePlans)
          .map(IapActivePlans.ActivePlan::getPlan)
          .reduce(Boolean.TRUE,
              (enabled, plan) -> enabled && isAdsEnabled(type, plan),
              (left, right) -> left && right)
          && super.isEnabled(type);
    } else {
      return super.isEnabled(type);
    }
  }

  private boolean isAdsEnabled(AdType type, IapPlan plan) {
    switch (type) {
      case BANNER:
      case PRE_APP:
        // A plan can only suppress BANNER and PRE_APP. PRE_ROLL and any other type stay allowed
        // whatever the plan says.
        return !plan.isDisableNormalAds();
      case PRE_ROLL:
      default:
        return true;
    }
  }

  /**
   * A {@link CompletableFuture} that will complete a single time and reflects the initial init of the modifier.
   *
   * @return the initial init future.
   */
  public CompletableFuture<Void> getInitialInitializationFuture() {
    return initialInitialization;
  }

  @Override
  public boolean notifyAdView(AdType type, Object o) {
    // Viewing an ad never changes this modifier's state, so it never reports ads as hidden.
    return false;
  }
}
