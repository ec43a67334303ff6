/*
 * Keeps a single process-wide IapDataManager. It fills its two beans from the application context
 * and then runs init.
 */
package de.cyreno.android.common.iap.v3;

import android.content.Context;

import de.cyreno.android.common.api.connector.CFApi_;
import de.cyreno.android.common.user.ActingUser_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IapDataManager_
    extends IapDataManager
{

  private Context context;
  private static IapDataManager_ instance_;

  private IapDataManager_(Context context) {
    this.context = context;
  }

  public static IapDataManager_ getInstance_(Context context) {
    // Only the first call creates the instance. Later calls return it, whatever context they pass.
    if (instance_ == null) {
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      // The application context is stored so the singleton does not keep an activity alive.
      instance_ = new IapDataManager_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance_;
  }

  private void init_() {
    // Both beans are assigned before init, which reads them.
    actingUser = ActingUser_.getInstance_(context);
    cfApi = CFApi_.getInstance_(context);
    init();
  }

}
