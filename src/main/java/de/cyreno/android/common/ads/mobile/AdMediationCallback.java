/*
 * Generic callback through which a network of type N reports that a mediated ad loaded, failed or
 * completed.
 */
package de.cyreno.android.common.ads.mobile;

import de.cyreno.android.common.ads.AdNetwork;

public interface AdMediationCallback<N extends AdNetwork> {

	void onAdLoaded(N adNetwork);
	void onAdFailed(N adNetwork);
	void onAdComplete(N adNetwork);

}
