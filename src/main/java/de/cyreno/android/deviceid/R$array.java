/*
 * Holds a generated integer resource identifier for an array resource; the private constructor
 * keeps the class from being instantiated.
 */
package de.cyreno.android.deviceid;

public final class R$array {
  public static final int device_id_provider_apps_authorities = 0x7f030004;

  private R$array() {
  }
}
