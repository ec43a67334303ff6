/*
 * Banner network contract: loadAd loads the ad for a tag into the given container and reports the
 * outcome through a mediation callback typed to banner networks.
 */
package de.cyreno.android.common.ads.mobile;

import android.view.ViewGroup;

import de.cyreno.android.api.models.AdTag;
import de.cyreno.android.common.ads.AdNetwork;

public interface BannerAdNetwork extends AdNetwork {

	void loadAd(AdTag tag, ViewGroup container, AdMediationCallback<BannerAdNetwork> callback);

}
