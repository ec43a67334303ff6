/*
 * Extends the settings fragment to supply what it depends on. It assigns the UUID manager and
 * statistics singletons before the parent's onCreate uses them, and it binds each preference field
 * by its string-resource key right after the XML is inflated. It then attaches listeners that
 * forward clicks and value changes to the parent's handlers. It also keeps the fragment's root
 * view so lookups by id can be answered, and clears it when the view is destroyed. Every change
 * listener returns true, so the new value is accepted after the handler has updated the summaries.
 */
package de.cyreno.android.common.helper.debug_override;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.MultiSelectListPreference;
import android.preference.Preference;
import android.preference.SwitchPreference;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.cyreno.android.common.R;
import de.cyreno.android.common.app.AppStatistics_;
import de.cyreno.android.common.app.UUIDManager_;
import de.cyreno.android.common.user.ui.preferences.ValidPreferenceFragment;

import java.util.Set;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ValidPreferenceFragment
public final class DebugOverrideSettingsFragment_
    extends DebugOverrideSettingsFragment
    implements HasViews
{

    /**
     * Installed as the current notifier while onCreate runs, and told about the new view in
     * onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view returned by onCreateView; it is null before that call and after onDestroyView.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle bundle) {
        // Makes this fragment's notifier the current one during creation and keeps the old one,
        // which the last line restores, so the swap does not outlast onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must run before super.onCreate, because the parent's onCreate reads uuidManager and
        // appStatistics.
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view to search, so every id
        // yields null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the reference so the fragment does not keep the destroyed view hierarchy.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Both singletons are fetched with the hosting activity as context, so this runs only
        // while the fragment is attached, as it is during onCreate.
        super.uuidManager = UUIDManager_.getInstance_(getActivity());
        super.appStatistics = AppStatistics_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent so that listeners are told about a fully created view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void addPreferencesFromResource(int preferencesResId) {
        // Inflate first, since findPreference can only find keys that already exist in the
        // hierarchy.
        super.addPreferencesFromResource(preferencesResId);
        // Each field is looked up by the key text from a string resource; a key absent from the
        // XML leaves the field null, which the checks below allow for.
        prefDeviceId = ((Preference) findPreference(getString(R.string.prefDeviceId)));
        prefMediationOverride = ((MultiSelectListPreference) findPreference(getString(R.string.prefMediationOverride)));
        SwitchPreference prefMediationTagOverride = ((SwitchPreference) findPreference(getString(R.string.prefMediationTagOverride)));
        prefStatisticsOverrideVersionReset = ((Preference) findPreference(getString(R.string.prefStatisticsOverrideVersionReset)));
        prefStatisticsOverrideUsageDays = ((Preference) findPreference(getString(R.string.prefStatisticsOverrideUsageDays)));
        prefStatisticsOverrideAppStarts = ((Preference) findPreference(getString(R.string.prefStatisticsOverrideAppStarts)));
        prefSupportTargetOverride = ((EditTextPreference) findPreference(getString(R.string.prefSupportTargetOverride)));
        prefEuPortabilityOverride = ((CheckBoxPreference) findPreference(getString(R.string.prefEuPortabilityOverride)));
        prefEuPortabilityCountryCode = ((EditTextPreference) findPreference(getString(R.string.prefEuPortabilityCountryCode)));
        if (prefMediationOverride!= null) {
            // Hands the newly selected set to the parent before it is stored, so the summary shows
            // the pending selection.
            prefMediationOverride.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {


                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    DebugOverrideSettingsFragment_.this.updateMediationOverride(preference, ((Set<String> ) newValue));
                    return true;
                }

            }
            );
        }
        if (prefSupportTargetOverride!= null) {
            // Returning true accepts the edit, so it is stored after the summary has been updated.
            prefSupportTargetOverride.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {


                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    DebugOverrideSettingsFragment_.this.updateSupportTarget(preference, ((String) newValue));
                    return true;
                }

            }
            );
        }
        if (prefEuPortabilityOverride!= null) {
            // The checkbox's new state decides whether the country code field is enabled.
            prefEuPortabilityOverride.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {


                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    DebugOverrideSettingsFragment_.this.updateEuPortability(preference, ((Boolean) newValue));
                    return true;
                }

            }
            );
        }
        if (prefEuPortabilityCountryCode!= null) {
            // Shows the newly entered country code as the summary, with null shown as empty.
            prefEuPortabilityCountryCode.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {


                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    DebugOverrideSettingsFragment_.this.updateEuPortabilityCountryDisplay(preference, ((String) newValue));
                    return true;
                }

            }
            );
        }
        if (prefDeviceId!= null) {
            // A click copies the device id; returning true marks the click as handled.
            prefDeviceId.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                @Override
                public boolean onPreferenceClick(Preference preference) {
                    DebugOverrideSettingsFragment_.this.copyDeviceIdToClipboard();
                    return true;
                }

            }
            );
        }
        if (prefStatisticsOverrideVersionReset!= null) {
            // All three statistics entries share one handler, which tells them apart by comparing
            // the clicked preference with its fields.
            prefStatisticsOverrideVersionReset.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                @Override
                public boolean onPreferenceClick(Preference preference) {
                    DebugOverrideSettingsFragment_.this.updateAppStatistics(preference);
                    return true;
                }

            }
            );
        }
        if (prefStatisticsOverrideUsageDays!= null) {
            prefStatisticsOverrideUsageDays.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                @Override
                public boolean onPreferenceClick(Preference preference) {
                    DebugOverrideSettingsFragment_.this.updateAppStatistics(preference);
                    return true;
                }

            }
            );
        }
        if (prefStatisticsOverrideAppStarts!= null) {
            prefStatisticsOverrideAppStarts.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                @Override
                public boolean onPreferenceClick(Preference preference) {
                    DebugOverrideSettingsFragment_.this.updateAppStatistics(preference);
                    return true;
                }

            }
            );
        }
    }

}
