/*
 * Creates a new IapStoreDataManager on every call. It wires it to the shared IapDataManager and
 * CFApi singletons. The activity is set only when the context is an Activity.
 */
package de.cyreno.android.common.iap.v3;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import de.cyreno.android.common.api.connector.CFApi_;

public final class IapStoreDataManager_
    extends IapStoreDataManager
{

  private Context context;

  private IapStoreDataManager_(Context context) {
    this.context = context;
    init_();
  }

  /**
   * No caching here; instances made for the same activity share only the store cache.
   */
  public static IapStoreDataManager_ getInstance_(Context context) {
    return new IapStoreDataManager_(context);
  }

  private void init_() {
    dataManager = IapDataManager_.getInstance_(context);
    api = CFApi_.getInstance_(context);
    if (context instanceof Activity) {
      activity = ((Activity) context);
    } else {
      Log.w("IapStoreDataManager_", ("Due to Context class " +context.getClass().getSimpleName()) +", the @RootContext Activity won't be populated");
    }
    // With a non-activity context, init fails on its null-activity check.
    init();
  }

}
