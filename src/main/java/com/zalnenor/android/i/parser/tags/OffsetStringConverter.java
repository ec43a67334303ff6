/*
 * Copies the offset attribute into a new String; TrackingTags stores it raw, and
 * TrackingEvent2.resolveOffset parses it only later, against a duration.
 */
package com.zalnenor.android.i.parser.tags;

import com.zalnenor.android.functional.ThrowingFunction;

final class OffsetStringConverter implements ThrowingFunction<String, String> {

  private static final OffsetStringConverter INSTANCE = new OffsetStringConverter();

  private OffsetStringConverter() {
  }

  public static ThrowingFunction<String, String> getInstance() {
    return INSTANCE;
  }

  @Override
  public final String apply(final String value) {
    return new String(value);
  }
}
