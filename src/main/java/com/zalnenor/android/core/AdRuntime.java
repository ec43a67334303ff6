package com.zalnenor.android.core;

/**
 * The service or interstitial a player runs for.
 */
public final class AdRuntime {
}
