package de.cyreno.android.common.user.ui.preferences;

import android.preference.PreferenceActivity;

import de.cyreno.android.common.R;

import java.util.List;

/**
 * Settings screen: the headers of app_preference_headers, in debug builds also the override
 * headers. Only fragments marked {@link ValidPreferenceFragment} are shown.
 */
public class SettingsActivity extends PreferenceActivity {

    // injected by the generated subclass (R.bool.debug)
    boolean debug;

    @Override
    public void onBuildHeaders(List<Header> target) {
        // Debug headers are appended after the regular ones, so they appear last.
        loadHeadersFromResource(R.xml.app_preference_headers, target);
        if (debug) {
            loadHeadersFromResource(R.xml.app_override_headers, target);
        }
    }

    @Override
    protected boolean isValidFragment(String fragmentName) {
        // Only fragments carrying the annotation may be shown; its RUNTIME retention makes it
        // readable here. Unknown class names are refused.
        try {
            return Class.forName(fragmentName).isAnnotationPresent(ValidPreferenceFragment.class);
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
