/*
 * Base for chained interstitial callbacks. Each event method forwards unchanged to the next
 * callback, so a subclass overrides only the events it needs and calls super to keep the event
 * moving down the chain.
 */
package de.cyreno.android.common.ads.interstitial.hooks;

import de.cyreno.android.common.ads.interstitial.InterstitialAdCallback;
import de.cyreno.android.common.ads.interstitial.InterstitialAdNetwork;

public abstract class InterstitialEventHook implements InterstitialAdCallback {

	/**
	 * Must be non-null before any event arrives, because every forwarding method dereferences it
	 * without a check.
	 */
	private InterstitialAdCallback next;

	public InterstitialEventHook(final InterstitialAdCallback next){
		this.setNext(next);
	}

	/**
	 * Lets the chain be rewired after construction; the constructor routes through this same
	 * setter.
	 */
	public void setNext(final InterstitialAdCallback next){
		this.next = next;
	}

	@Override
	public void onAdLoaded(final InterstitialAdNetwork network) {
		this.next.onAdLoaded(network);
	}

	@Override
	public void onAdFailedToLoad(final int errorCode, final InterstitialAdNetwork network) {
		this.next.onAdFailedToLoad(errorCode, network);
	}

	@Override
	public void onAdOpened() {
		this.next.onAdOpened();
	}

	@Override
	public void onAdClicked() {
		this.next.onAdClicked();
	}

	@Override
	public void onAdClosed() {
		this.next.onAdClosed();
	}

	@Override
	public void onAdLeftApplication() {
		this.next.onAdLeftApplication();
	}
}
