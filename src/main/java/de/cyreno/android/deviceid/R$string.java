/*
 * Holds a generated integer resource identifier for a string resource; the private constructor
 * keeps the class from being instantiated.
 */
package de.cyreno.android.deviceid;

public final class R$string {
  public static final int device_id_provider_authority = 0x7f1000ce;

  private R$string() {
  }
}
