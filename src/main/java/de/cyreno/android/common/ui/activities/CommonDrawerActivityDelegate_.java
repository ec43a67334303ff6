/*
 * Returns a new delegate on every getInstance_ call and keeps nothing from the context.
 */
package de.cyreno.android.common.ui.activities;

import android.content.Context;

public final class CommonDrawerActivityDelegate_ extends CommonDrawerActivityDelegate {

  private CommonDrawerActivityDelegate_(Context context) {
    init_();
  }

  public static CommonDrawerActivityDelegate_ getInstance_(Context context) {
    return new CommonDrawerActivityDelegate_(context);
  }

  private void init_() {
  }
}
