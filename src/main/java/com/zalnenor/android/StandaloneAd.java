/*
 * Empty marker type, extended by InterstitialAd, that declares no methods.
 */
package com.zalnenor.android;

public interface StandaloneAd {}
