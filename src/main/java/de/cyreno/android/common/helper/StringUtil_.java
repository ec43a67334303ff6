/*
 * Each getInstance_ call returns a new instance, and the context is not kept.
 */
package de.cyreno.android.common.helper;

import android.content.Context;

public final class StringUtil_ extends StringUtil {
  private StringUtil_(Context context) {
    init_();
  }

  public static StringUtil_ getInstance_(Context context) {
    return new StringUtil_(context);
  }

  private void init_() {
  }
}
