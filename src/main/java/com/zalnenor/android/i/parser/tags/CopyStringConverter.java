/*
 * Returns a new String with the same characters as the input, so the result is never the same
 * object; TrackingTags uses it for the event attribute.
 */
package com.zalnenor.android.i.parser.tags;

import com.zalnenor.android.functional.ThrowingFunction;

final class CopyStringConverter implements ThrowingFunction<String, String> {
  private static final CopyStringConverter INSTANCE = new CopyStringConverter();

  private CopyStringConverter() {
  }

  public static ThrowingFunction<String, String> getInstance() {
    return INSTANCE;
  }

  @Override
  public final String apply(String value) {
    return new String(value);
  }
}
