/*
 * Suppresses each ad type until a stored point in time, given in epoch milliseconds, has passed.
 * isEnabled compares the current time with the timestamp for that type. notifyAdView pushes the
 * timestamps forward after a PRE_APP or PRE_ROLL ad tag is viewed. The preferences field is
 * assigned by LocalTimeoutModifier_ and must be set before either method is called.
 */
package de.cyreno.android.common.ads.config;

import de.cyreno.android.api.models.AdTag;

import org.joda.time.DateTime;

public class LocalTimeoutModifier extends DefaultAdConfigModifier {

  /**
   * Holds one long timestamp per ad type and persists them, so cooldowns survive a restart of the
   * app.
   */
  LocalTimeoutModifier_.TimeoutPreferences_ preferences;

  @Override
  public boolean isEnabled(AdType type) {
    switch (type) {
      case BANNER:
        return !isCooldownActive(preferences.bannerFreeUntil().getOr(0L));
      case PRE_APP:
        return !isCooldownActive(preferences.preAppFreeUntil().getOr(0L));
      case PRE_ROLL:
        return !isCooldownActive(preferences.preRollFreeUntil().getOr(0L));
      default:
        return true;
    }
  }

  /**
   * A stored value of 0, the default when nothing was saved, lies in the past, so that ad type
   * counts as enabled.
   */
  private boolean isCooldownActive(long freeUntilTime) {
    DateTime dateTime = DateTime.now();
    return dateTime.isBefore(freeUntilTime);
  }

  @Override
  public boolean notifyAdView(AdType type, Object adTagObject) {
    boolean updated = false;
    if (type == AdType.PRE_APP) {
      if (adTagObject instanceof AdTag) {
        AdTag adTag = (AdTag) adTagObject;

        if (!adTag.isNoAdsOverride()) {
          // without a throttling interval the banner stays hidden for one day
          final int throttlingIntervalMillis = (adTag.getThrottlingInterval() > 0) ? (adTag.getThrottlingInterval() * 1000) : 86400000;
          long freeUntil = preferences.bannerFreeUntil().getOr(0L);
          long cooldown = DateTime.now().plusMillis(throttlingIntervalMillis).getMillis();

          // Timestamps only ever move later. A shorter interval never cuts an existing cooldown
          // short.
          if (cooldown > freeUntil) {
            preferences.edit().bannerFreeUntil().put(cooldown).apply();
            updated = true;
          }
        }

        // With an interval of 30, the pre-app slot becomes free at now + 30000 ms. An interval of
        // 0 or less leaves pre-app untouched.
        if (adTag.getThrottlingInterval() > 0) {
          long freeUntil = preferences.preAppFreeUntil().getOr(0L);
          long cooldown = DateTime.now().plusSeconds(adTag.getThrottlingInterval()).getMillis();

          if (cooldown > freeUntil) {
            preferences.edit().preAppFreeUntil().put(cooldown).apply();
            updated = true;
          }
        }
      }
    }
    if (type == AdType.PRE_ROLL) {
      if (adTagObject instanceof AdTag) {
        AdTag adTag = (AdTag) adTagObject;
        if (adTag.getThrottlingInterval() > 0) {
          long freeUntil = preferences.preRollFreeUntil().getOr(0L);
          long cooldown = DateTime.now().plusSeconds(adTag.getThrottlingInterval()).getMillis();

          if (cooldown > freeUntil) {
            preferences.edit().preRollFreeUntil().put(cooldown).apply();
            updated = true;
          }
        }
      }
    }
    // Returns true when any timestamp was written; otherwise the parent's answer is used.
    return updated || super.notifyAdView(type, adTagObject);
  }
}
