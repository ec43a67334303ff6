/*
 * Returns its input as the same object, unlike CopyStringConverter and TypeStringConverter, which
 * build a new String; null passes through unchanged.
 */
package com.zalnenor.android.i.parser.tags;

import com.zalnenor.android.functional.ThrowingFunction;

final class StringIdentityConverter implements ThrowingFunction<String, String> {

  private static final StringIdentityConverter INSTANCE = new StringIdentityConverter();

  private StringIdentityConverter() {
  }

  public static ThrowingFunction<String, String> getInstance() {
    return INSTANCE;
  }

  @Override
  public final String apply(String value) {
    return value;
  }
}
