/*
 * Converts the scalable attribute with Boolean.parseBoolean: "TRUE" gives true, and any text other
 * than true, in any letter case, gives false.
 */
package com.zalnenor.android.i.parser.tags;

import com.zalnenor.android.functional.ThrowingFunction;

final class BooleanConverter implements ThrowingFunction<String, Boolean> {

  private static final BooleanConverter INSTANCE = new BooleanConverter();

  private BooleanConverter() {
  }

  public static ThrowingFunction<String, Boolean> getInstance() {
    return INSTANCE;
  }

  @Override
  public final Boolean apply(String value) {
    return Boolean.parseBoolean(value);
  }
}
