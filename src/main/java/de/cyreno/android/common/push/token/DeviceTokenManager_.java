/*
 * Wires a DeviceTokenManager by hand: each getInstance_ call builds a new object and sets its api
 * and context fields before returning it.
 */
package de.cyreno.android.common.push.token;

import android.content.Context;

import de.cyreno.android.common.api.connector.CFApi_;

public final class DeviceTokenManager_ extends DeviceTokenManager {
  private Context context_;

  private DeviceTokenManager_(Context context) {
    context_ = context;
    init_();
  }

  public static DeviceTokenManager_ getInstance_(Context context) {
    return new DeviceTokenManager_(context);
  }

  private void init_() {
    api = CFApi_.getInstance_(context_);
    context = context_;
  }
}
