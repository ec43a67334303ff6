/*
 * Each getInstance_ call returns a new instance, and the context is not kept.
 */
package de.cyreno.android.common.helper;

import android.content.Context;

public final class JsonUtil_ extends JsonUtil {
  private JsonUtil_(Context context) {
    init_();
  }

  public static JsonUtil_ getInstance_(Context context) {
    return new JsonUtil_(context);
  }

  private void init_() {
  }
}
