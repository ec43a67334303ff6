/*
 * Turns the maintainAspectRatio attribute text into a Boolean with Boolean.parseBoolean, so only
 * "true" in any letter case gives true, while "yes" or "1" give false.
 */
package com.zalnenor.android.i.parser.tags;

import com.zalnenor.android.functional.ThrowingFunction;

final class AspectRatioConverter implements ThrowingFunction<String, Boolean> {

  private static final AspectRatioConverter INSTANCE = new AspectRatioConverter();

  private AspectRatioConverter() {
  }

  public static ThrowingFunction<String, Boolean> getInstance() {
    return INSTANCE;
  }

  @Override
  public final Boolean apply(String value) {
    return Boolean.parseBoolean(value);
  }
}
