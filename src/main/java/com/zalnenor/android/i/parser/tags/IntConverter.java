/*
 * Parses the width attribute as a decimal int: "640" gives 640, a leading plus is accepted, and
 * "640.0" throws NumberFormatException.
 */
package com.zalnenor.android.i.parser.tags;

import com.zalnenor.android.functional.ThrowingFunction;

final class IntConverter implements ThrowingFunction<String, Integer> {
  private static final IntConverter INSTANCE = new IntConverter();

  private IntConverter() {
  }

  public static ThrowingFunction<String, Integer> getInstance() {
    return INSTANCE;
  }

  @Override
  public final Integer apply(String value) {
    return Integer.parseInt(value);
  }
}
