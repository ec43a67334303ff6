/*
 * Singleton subclass that wires the store's API, debug override and context from the application
 * context on first access, and makes accessor notifications run on the main thread.
 */
package de.cyreno.android.common.ads.mobile;

import android.content.Context;
import android.os.Looper;

import de.cyreno.android.common.api.connector.CFApi_;
import de.cyreno.android.common.helper.debug_override.DebugOverrideUtil_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MobileAdMediationStore_ extends MobileAdMediationStore {
  private Context context_;

  private static MobileAdMediationStore_ instance_;

  private MobileAdMediationStore_(Context context) {
    context_ = context;
  }

  /**
   * Creates the instance lazily. The context argument is used only on the first call, and later
   * calls return the existing store. The view-change notifier is cleared during construction and
   * restored afterwards.
   */
  public static MobileAdMediationStore_ getInstance_(Context context) {
    if (instance_ == null) {
      OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
      // Keeps the application context rather than the caller's, so the singleton does not hold an
      // Activity.
      instance_ = new MobileAdMediationStore_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }
    return instance_;
  }

  private void init_() {
    api = CFApi_.getInstance_(context_);
    overrideUtil = DebugOverrideUtil_.getInstance_(context_);
    context = context_;
  }

	@Override
	protected void notifyAccessors(final String placementId) {
		// When already on the main thread, accessors are notified directly within this call.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.notifyAccessors(placementId);
			return;
		}
		// Otherwise the notification is posted to the UI thread with no delay, so API completions
		// on background threads reach accessors on the main thread.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				MobileAdMediationStore_.super.notifyAccessors(placementId);
			}
		}, 0L);
	}
}
