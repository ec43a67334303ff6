package de.cyreno.android.common.ads.config;

import androidx.annotation.Nullable;

import de.cyreno.android.common.app.BaseApplication;
import de.cyreno.android.common.helper.Booleans;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Combines modifiers in registration order and caches one enabled flag per ad type, posting an
 * event when a flag flips.
 */
public class AdConfig implements AdConfigHandler, OnConfigChangedListener {
  private final List<AdConfigModifier> adConfigModifiers = new ArrayList<>();
  private final ConcurrentMap<AdType, Boolean> configMap = new ConcurrentHashMap<>();



  /**
   * Modifiers are appended, so calling setup twice keeps the earlier ones and evaluates them
   * first.
   */
  public void setup(AdConfigModifier... modifiers) {
    for (AdConfigModifier modifier : modifiers) {
      modifier.setOnConfigChangedListener(this);
      adConfigModifiers.add(modifier);
    }

    updateConfig();
  }

  /**
   * Fills the cache for every AdType so onConfigChanged has an entry to compare against for each
   * type.
   */
  private void updateConfig() {
    for (AdType adType : AdType.values()) {
      configMap.put(adType, getModifierConfig(adType, null));
    }
  }

  /**
   * Get the ad type specific config from all config modifiers, until one of them returns false.
   * Also skip evaluation of modifiers that are further down the stack than {@code handlerToSkip}
   *
   * @param type          the {@link AdType} to get the config for.
   * @param handlerToSkip the handler after which all following handlers in the stack are skipped.
   * @return true if ads are enabled, false if they are disabled.
   */
  private boolean getModifierConfig(AdType type, @Nullable AdConfigModifier handlerToSkip) {
    // Despite the name, this holds "enabled"; with no modifiers the result is true.
    boolean adsDisabled = true;

    // Evaluation stops at the first modifier that disables the type, so later modifiers are not
    // consulted.
    for (AdConfigModifier modifier : adConfigModifiers) {
      adsDisabled = modifier.isEnabled(type);

      // stop once the given handler has been evaluated
      if (handlerToSkip != null && modifier == handlerToSkip) {
        break;
      }

      if (!adsDisabled) {
        break;
      }
    }

    return adsDisabled;
  }

  @Override
  public boolean isEnabled(AdType adType) {
    return getModifierConfig(adType, null);
  }

  @Override
  public boolean notifyAdView(AdType type, Object result) {
    // The first modifier that reports a change wins and later modifiers are not notified.
    boolean adsHidden = false;
    for (AdConfigModifier adConfigModifier : adConfigModifiers) {
      adsHidden = adConfigModifier.notifyAdView(type, result);
      if (adsHidden) {
        updateConfig();
        break;
      }
    }
    return adsHidden;
  }

  /* *******************************************************
   * LISTENER
   * *******************************************************/

  /**
   * If any of the {@link AdConfigModifier} updates, one could assume that the number of enabled
   * ad slots may have changed, we need to check that.
   */
  @Override
  public void onConfigChanged(AdConfigModifier caller) {
    // Only types whose result differs from the cache produce an event, so repeated notifications
    // without a change post nothing.
    for (Map.Entry<AdType, Boolean> entry : configMap.entrySet()) {
      AdType adType = entry.getKey();
      boolean oldEnabledState = Booleans.unbox(entry.getValue());
      boolean newEnabledState = getModifierConfig(adType, caller);
      if (oldEnabledState != newEnabledState) {
        configMap.put(adType, newEnabledState);
        BaseApplication.EVENT_BUS.post(new AdConfigChangedEvent(adType, newEnabledState));
      }
    }
  }
}
