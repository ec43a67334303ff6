/*
 * Supplies the acting user and API client when the fragment is created. Each time a preference
 * screen is loaded, it binds the screen's preferences to ProfileSettingsFragment's handlers.
 * showProfile loads screens through addPreferencesFromResource, which is overridden here, so every
 * screen switch rebinds fields and listeners. Keys the loaded screen lacks give null from
 * findPreference and are skipped.
 */
package de.cyreno.android.common.user.ui.preferences;

import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.Preference;

import de.cyreno.android.common.R;
import de.cyreno.android.common.api.connector.CFApi_;
import de.cyreno.android.common.user.ActingUser_;

@ValidPreferenceFragment
public final class ProfileSettingsFragment_ extends ProfileSettingsFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so both fields are set before onStart calls
        // showProfile. The activity is already attached at this point, so getActivity is
        // available.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    private void init_(Bundle savedInstanceState) {
        actingUser = ActingUser_.getInstance_(getActivity());
        api = CFApi_.getInstance_(getActivity());
    }

    /**
     * Binds the preferences of the screen just added; those it lacks stay null.
     */
    @Override
    public void addPreferencesFromResource(int preferencesResId) {
        // The preferences must be added before findPreference can see them.
        super.addPreferencesFromResource(preferencesResId);
        // Both fields are overwritten on every load, so a screen without them resets them to null
        // and showProfile skips them.
        prefProfileScreenName = (EditTextPreference) findPreference(getString(R.string.prefProfileScreenName));
        prefProfileEmail = (EditTextPreference) findPreference(getString(R.string.prefProfileEmail));
        // Login, password, avatar and favourite-team entries need only click listeners, so they
        // stay local.
        Preference prefProfileLogin = findPreference(getString(R.string.prefProfileLogin));
        Preference prefProfilePassword = findPreference(getString(R.string.prefProfilePassword));
        Preference prefProfileAvatar = findPreference(getString(R.string.prefProfileAvatar));
        Preference prefProfileFavoriteTeam = findPreference(getString(R.string.prefProfileFavoriteTeam));
        if (prefProfileScreenName != null) {
            prefProfileScreenName.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // The handler returns false, which refuses the new value, so the preference
                    // keeps its text until showProfile updates it.
                    return ProfileSettingsFragment_.this.onScreenNameChange((String) newValue);
                }
            });
        }
        if (prefProfileEmail != null) {
            prefProfileEmail.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // The typed address is passed on uncommitted; onEmailChange asks for the
                    // current password first.
                    return ProfileSettingsFragment_.this.onEmailChange((String) newValue);
                }
            });
        }
        if (prefProfileLogin != null) {
            prefProfileLogin.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    ProfileSettingsFragment_.this.onLoginClick();
                    // true marks the click as handled, so no default click action follows.
                    return true;
                }
            });
        }
        if (prefProfilePassword != null) {
            prefProfilePassword.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    ProfileSettingsFragment_.this.onPasswordClick();
                    return true;
                }
            });
        }
        if (prefProfileAvatar != null) {
            prefProfileAvatar.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    ProfileSettingsFragment_.this.onAvatarClick();
                    return true;
                }
            });
        }
        if (prefProfileFavoriteTeam != null) {
            prefProfileFavoriteTeam.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    ProfileSettingsFragment_.this.onFavoriteTeamClick();
                    return true;
                }
            });
        }
    }
}
