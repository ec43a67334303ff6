/*
 * Parses the version as a float and truncates it, so "3.0" gives 3, "4.1" gives 4 and "2.9" gives
 * 2; text that is not a number throws NumberFormatException.
 */
package com.zalnenor.android.i.parser.tags;

import com.zalnenor.android.functional.ThrowingFunction;

final class VersionConverter implements ThrowingFunction<String, Integer> {

  private static final VersionConverter INSTANCE = new VersionConverter();

  private VersionConverter() {
  }

  public static ThrowingFunction<String, Integer> getInstance() {
    return INSTANCE;
  }

  @Override
  public final Integer apply(String value) {
    return (int) Float.parseFloat(value);
  }
}
