/*
 * Reads the height attribute as a decimal int through Integer.parseInt, so "480" gives 480 and
 * "480px" throws NumberFormatException.
 */
package com.zalnenor.android.i.parser.tags;

import com.zalnenor.android.functional.ThrowingFunction;

final class HeightConverter implements ThrowingFunction<String, Integer> {

  private static final HeightConverter INSTANCE = new HeightConverter();

  private HeightConverter() {
  }

  public static ThrowingFunction<String, Integer> getInstance() {
    return INSTANCE;
  }

  @Override
  public final Integer apply(String value) {
    return Integer.parseInt(value);
  }
}
