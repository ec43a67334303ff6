/*
 * Shows a debug settings screen where a tester can copy the device id, pick mediation networks to
 * ignore, bump or reset the app usage counters, override the support address and toggle an EU
 * portability country code. onCreate inflates the preference XML and then fills each summary from
 * the stored values. After that, the click and change handlers below keep those summaries in step
 * as the user acts. The preference fields and the two helpers are not assigned in this class, so
 * they must be set before onCreate reaches the lines that read them.
 */
package de.cyreno.android.common.helper.debug_override;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.MultiSelectListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.text.TextUtils;
import android.widget.Toast;

import de.cyreno.android.common.R;
import de.cyreno.android.common.app.AppStatistics;
import de.cyreno.android.common.app.AppStatistics_;
import de.cyreno.android.common.app.UUIDManager;
import de.cyreno.android.common.user.ui.preferences.ValidPreferenceFragment;

import java.util.Set;

@ValidPreferenceFragment
public class DebugOverrideSettingsFragment extends PreferenceFragment
{
	/**
	 * Supplies the counts shown in the statistics summaries; like uuidManager, it must be assigned
	 * before onCreate runs.
	 */
	AppStatistics appStatistics;
	UUIDManager uuidManager;

	//region Members
	Preference prefDeviceId;

	MultiSelectListPreference prefMediationOverride;

	Preference prefStatisticsOverrideUsageDays;
	Preference prefStatisticsOverrideAppStarts;
	Preference prefStatisticsOverrideVersionReset;

	EditTextPreference prefSupportTargetOverride;

	CheckBoxPreference prefEuPortabilityOverride;

	EditTextPreference prefEuPortabilityCountryCode;
	//endregion


	//region Lifecycle
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Must come first, because every line below reads preference fields that are only usable
		// once this resource has been inflated.
		addPreferencesFromResource(R.xml.preferences_debug_overrides);
		// Seeds the summary from the saved selection, since the change handler only runs on later
		// edits.
		updateMediationPreferenceState(prefMediationOverride.getValues());

		updateStatisticsPreferenceState();

		updateSupportTarget(prefSupportTargetOverride, prefSupportTargetOverride.getText());

		// Passes null as the preference because updateEuPortability does not use it; the call
		// enables or disables the country field to match the saved checkbox.
		updateEuPortability(null, prefEuPortabilityOverride.isChecked());
		updateEuPortabilityCountryDisplay(null, prefEuPortabilityCountryCode.getText());

		prefDeviceId.setSummary(uuidManager.getUUID());
	}
	//endregion


	//region Privates
	private void updateMediationPreferenceState(Set<String> networks)
	{
		// An empty set shows the inactive text; otherwise the names are joined with ", " into the
		// active text, so a set of a and b gives "a, b".
		if (networks.isEmpty())
		{
			prefMediationOverride.setSummary(R.string.description_settings_mediation_override_inactive);
		}
		else
		{
			prefMediationOverride.setSummary(getString(R.string.description_settings_mediation_override_active, TextUtils.join(", ", networks)));
		}
	}
	//endregion


	//region Clicks
	protected void copyDeviceIdToClipboard()
	{
		ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText("device id", uuidManager.getUUID());
		clipboard.setPrimaryClip(clip);

		Toast.makeText(getActivity(), getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT).show();
	}

	protected void updateMediationOverride(Preference preference, Set<String> networks)
	{
		updateMediationPreferenceState(networks);
	}

	protected void updateAppStatistics(Preference preference)
	{
		// Writes go straight to the statistics store, and each branch below changes two counters
		// in a single apply call.
		AppStatistics_.StatisticsStore_ store = new AppStatistics_.StatisticsStore_(getActivity());

		//noinspection ConstantConditions
		if (preference == prefStatisticsOverrideVersionReset)
		{
			// Resetting the version sets both per-version counters to 1 and leaves the total usage
			// days and app starts as they were.
			store.edit().currentAppVersionStarts().put(1).currentAppVersionUsageDays().put(1).apply();
		}
		else if (preference == prefStatisticsOverrideUsageDays)
		{
			// Adds one day to both the total and the per-version count, so 4 and 2 become 5 and 3.
			store.edit().currentUsageDays().put(store.currentUsageDays().get() + 1).currentAppVersionUsageDays().put(store.currentAppVersionUsageDays().get() + 1).apply();
		}
		else if (preference == prefStatisticsOverrideAppStarts)
		{
			// Same pattern for starts: a total of 10 and a version count of 3 become 11 and 4.
			store.edit().currentAppStarts().put(store.currentAppStarts().get() + 1).currentAppVersionStarts().put(store.currentAppVersionStarts().get() + 1).apply();
		}

		// Runs after any click, even one matching no branch, so all three summaries re-read the
		// counts through appStatistics.
		updateStatisticsPreferenceState();
	}

	private void updateStatisticsPreferenceState()
	{
		//noinspection ObjectToString
		prefStatisticsOverrideUsageDays.setSummary(getString(R.string.description_settings_statistics_override_usage_days, appStatistics.getCurrentUsageDays(), appStatistics.getCurrentVersionUsageDays()));
		//noinspection ObjectToString
		prefStatisticsOverrideAppStarts.setSummary(getString(R.string.description_settings_statistics_override_app_starts, appStatistics.getCurrentAppStarts(), appStatistics.getCurrentAppVersionStarts()));
		//noinspection ObjectToString
		prefStatisticsOverrideVersionReset.setSummary(getString(R.string.description_settings_statistics_override_version_reset, appStatistics.getCurrentAppVersionStarts(), appStatistics.getCurrentVersionUsageDays()));
	}

	protected void updateSupportTarget(Preference preference, String value)
	{
		// Empty or null text means no override, so the default summary is shown.
		if (TextUtils.isEmpty(value))
		{
			preference.setSummary(R.string.description_settings_support_mail_default);
		}
		else
		{
			preference.setSummary(getString(R.string.description_settings_support_mail_overridden, value));
		}
	}

	/**
	 * The preference argument is not used here; only the new checkbox state matters.
	 */
	protected void updateEuPortability(Preference preference, boolean override)
	{
		// On enabled override: enable country code text field
		prefEuPortabilityCountryCode.setEnabled(override);
	}

	protected void updateEuPortabilityCountryDisplay(Preference preference, String countryCode)
	{
		// Maps a null country code to an empty summary.
		prefEuPortabilityCountryCode.setSummary(countryCode == null ? "" : countryCode);
	}
	//endregion
}
