/*
 * Keeps a single AdConfig, created lazily from the application context. Config-change
 * notifications are moved onto a background executor, so the caller returns before the states are
 * recomputed and the change events are posted.
 */
package de.cyreno.android.common.ads.config;

import android.content.Context;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AdConfig_ extends AdConfig {
  private static AdConfig_ instance_;

  private AdConfig_(Context context) {
  }

  public static AdConfig_ getInstance_(Context context) {
    if (instance_ == null) {
      // The view-changed notifier is set to null while the instance is built and restored
      // afterwards.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      {
        instance_ = new AdConfig_(context.getApplicationContext());
      }
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance_;
  }

  @Override
  public void onConfigChanged(final AdConfigModifier caller) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          AdConfig_.super.onConfigChanged(caller);
        } catch (Throwable e) {
          // The caller has already returned, so any throwable from the recomputation goes to the
          // default uncaught exception handler.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  private void init_() {
  }
}
