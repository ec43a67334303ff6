/*
 * Copies the MediaFile type attribute into a new String; MediaFileTagsParser passes an empty
 * string as the default for this attribute.
 */
package com.zalnenor.android.i.parser.tags;

import com.zalnenor.android.functional.ThrowingFunction;

final class TypeStringConverter implements ThrowingFunction<String, String> {

  private static final TypeStringConverter INSTANCE = new TypeStringConverter();

  private TypeStringConverter() {
  }

  public static ThrowingFunction<String, String> getInstance() {
    return INSTANCE;
  }

  @Override
  public final String apply(String value) {
    return new String(value);
  }
}
