/*
 * Parses a bitrate attribute as a decimal int, so "500" gives 500, while "1.5" or an empty string
 * make Integer.parseInt throw NumberFormatException.
 */
package com.zalnenor.android.i.parser.tags;

import com.zalnenor.android.functional.ThrowingFunction;

final class BitrateConverter implements ThrowingFunction<String, Integer> {

  private static final BitrateConverter INSTANCE = new BitrateConverter();

  private BitrateConverter() {
  }

  public static ThrowingFunction<String, Integer> getInstance() {
    return INSTANCE;
  }

  @Override
  public final Integer apply(String value) {
    return Integer.parseInt(value);
  }
}
