/*
 * Provides one shared ActivePlanModifier per process: it is built on the first request with the
 * application context, given its IapDataManager, and then initialised through init().
 */
package de.cyreno.android.common.ads.config;

import android.content.Context;

import de.cyreno.android.common.iap.v3.IapDataManager_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivePlanModifier_ extends ActivePlanModifier {
  private static ActivePlanModifier_ instance_;

  private Context context_;

  private ActivePlanModifier_(Context context) {
    context_ = context;
  }

  public static ActivePlanModifier_ getInstance_(Context context) {
    if (instance_ == null) {
      // Clears the current view-change notifier while the instance is built and restores the
      // previous one afterwards, so construction runs without any view's notifier.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new ActivePlanModifier_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance_;
  }

  private void init_() {
    // Set before init() runs, so init() can already use it.
    iapDataManager = IapDataManager_.getInstance_(context_);
    init();
  }
}
