/*
 * Fixed ad tag for debugging that answers every property with a constant, so a banner request goes
 * to the debug SDK name with full request probability, no throttling and autoreload on.
 */
package de.cyreno.android.common.ads.mobile.debug;

import androidx.annotation.NonNull;

import de.cyreno.android.api.Api;
import de.cyreno.android.api.models.AdTag;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.joda.time.DateTime;

public class DebugAdTag extends AdTag {
	@Override
	public String getId() {
		// Each call returns a new random UUID, so two reads of the same tag never give the same
		// id.
		return UUID.randomUUID().toString();
	}

	@Override
	public DateTime getUpdatedAt() {
		// This is also recomputed on each call, so the tag always looks just updated.
		return DateTime.now(Api.TIME_ZONE);
	}

	@NonNull
	@Override
	public Map<String, String> getHeaderOverrides() {
		return new HashMap<>();
	}

	@Override
	public String getAdType() {
		return "banner";
	}

	@Override
	public String getPlacementId() {
		return "debug";
	}

	@Override
	public int getPosition() {
		return 0;
	}

	@Override
	public int getRequestProbability() {
		return 100;
	}

	@Override
	public String getSdk() {
		return "debug_network";
	}

	@Override
	public String getTag() {
		return "tag";
	}

	@Override
	public int getThrottlingInterval() {
		return 0;
	}

	@Override
	public boolean isAutoreload() {
		return true;
	}

	@Override
	public boolean isInCellular() {
		return true;
	}

	@Override
	public boolean isNoAdsOverride() {
		return false;
	}
}
