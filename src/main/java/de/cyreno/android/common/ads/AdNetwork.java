/*
 * Declares destroy, the one teardown method every ad network must implement.
 */
package de.cyreno.android.common.ads;

public interface AdNetwork {
  void destroy();
}
