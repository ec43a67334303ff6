/*
 * Generated integer id constant for the feedad_tablet boolean resource.
 */
package com.zalnenor.android;

public final class R$bool {
  public static final int feedad_tablet = 2131034122;
}
