/*
 * Answers debug-override questions for the app from the default shared preferences, but only while
 * the debug flag is set; otherwise each method returns the normal value, which is false, null or
 * the placement unchanged. Some keys are the same string resources the debug settings screen
 * binds, so values saved there are read here.
 */
package de.cyreno.android.common.helper.debug_override;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import de.cyreno.android.common.R;

import java.util.HashSet;
import java.util.Set;

public class DebugOverrideUtil
{
	/**
	 * Both fields must be set before any method runs, since every read goes through context.
	 */
	Context context;
	boolean debug;

	//region Helper
	public final boolean isEnabled()
	{
		return debug;
	}

	public boolean isMediationNetworkIgnored(String network)
	{
		if (isEnabled())
		{
			// A missing key yields an empty set, so no network counts as ignored.
			Set<String> ignoredNetworks = PreferenceManager.getDefaultSharedPreferences(context).getStringSet(context.getString(R.string.prefMediationOverride), new HashSet<>());
			return ignoredNetworks.contains(network);
		}

		return false;
	}

	public String getAdPlacementId(@StringRes int placementResId)
	{
		//noinspection ConstantConditions
		return getAdPlacementId(context.getString(placementResId));
	}

	public String getAdPlacementId(String placement)
	{
		if (isEnabled())
		{
			if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.prefMediationTagOverride), false))
			{
				// With the tag override on, ids collapse to one of two test ids: one containing
				// "preapp", such as "preapp-main", becomes "preapp-android-test", and all others
				// become "mobile-android-test".
				if (placement.contains("preapp"))
				{
					placement = "preapp-android-test";
				}
				else
				{
					placement = "mobile-android-test";
				}
			}
		}

		return placement;
	}

	public boolean isTrackingDisabled()
	{
		// Note the negation: with debug on and the setting unset, tracking counts as disabled; it
		// stays on only when the setting is true.
		return isEnabled() && !PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.prefTrackingOverride), false);
	}

	@Nullable
	public String getSupportTargetAddress()
	{
		if (isEnabled())
		{
			// Null when no override address has been saved.
			return PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.prefSupportTargetOverride), null);
		}
		else
		{
			return null;
		}
	}

	public boolean isNotificationTimeOverrideActive()
	{
		return isEnabled() && PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.prefNotificationTimeOverride), false);
	}

	public boolean isDebugAdNetworkEnabled()
	{
		return isEnabled() && PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.prefDebugAdNetworkEnabled), false);
	}
	//endregion
}
