/*
 * Builds and wires a FacebookLoginDelegate for a given Context. Each getInstance_ call creates a
 * fresh instance whose constructor fills the permissions, API client, acting user and, where
 * possible, the hosting Activity, and then hands over to init(). Two UI callbacks are rerouted so
 * that their base logic runs on the Android main thread.
 */
package de.cyreno.android.common.user.ui.login;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.util.Log;

import de.cyreno.android.common.R;
import de.cyreno.android.common.api.connector.CFApi_;
import de.cyreno.android.common.user.ActingUser_;

import org.androidannotations.api.UiThreadExecutor;

public final class FacebookLoginDelegate_ extends FacebookLoginDelegate {
  private Context context;

  private FacebookLoginDelegate_(Context context) {
    this.context = context;
    init_();
  }

  public static FacebookLoginDelegate_ getInstance_(Context context) {
    return new FacebookLoginDelegate_(context);
  }

  private void init_() {
    facebookPermissions = context.getResources().getStringArray(R.array.facebookPermissions);
    api = CFApi_.getInstance_(context);
    actingUser = ActingUser_.getInstance_(context);
    // For a non-Activity context, such as an Application, delegator stays unset and only a warning
    // is logged.
    if (context instanceof Activity) {
      delegator = (Activity) context;
    } else {
      Log.w("FacebookLoginDelegate_", "Due to Context class " + context.getClass().getSimpleName() + ", the @RootContext Activity won't be populated");
    }
    // init() runs only after all injected fields above are assigned, so it can rely on them.
    init();
  }

  @Override
  protected void showLoginError(final String kind) {
    // When already on the main thread the call runs inline. From any other thread it is posted
    // there with zero delay, so it completes later rather than before this method returns.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoginError(kind);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          FacebookLoginDelegate_.super.showLoginError(kind);
        }
      }, 0L);
    }
  }

  @Override
  protected void hideProgressDialog() {
    // Uses the same main-thread routing as showLoginError.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideProgressDialog();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          FacebookLoginDelegate_.super.hideProgressDialog();
        }
      }, 0L);
    }
  }
}
