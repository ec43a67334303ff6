package de.cyreno.android.common.user.ui.preferences;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import de.cyreno.android.common.R;

/**
 * Lets the user choose sound, vibration and light of notifications (read by
 * {@link NotificationSettings}).
 */
@ValidPreferenceFragment
public class NotificationSettingsFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // NotificationSettings reads these choices from the default shared preferences.
        addPreferencesFromResource(R.xml.preferences_notifications);
    }
}
