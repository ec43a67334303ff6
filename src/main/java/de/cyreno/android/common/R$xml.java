/*
 * Lists integer identifiers for XML resources such as preference screens, headers and backup
 * rules, one constant per file.
 */
package de.cyreno.android.common;

public final class R$xml {
    /**
     * Identifiers here increase by one per field, keeping every XML resource constant in this
     * class unique.
     */
    public static final int app_override_headers = 2131951616;
    public static final int app_preference_headers = 2131951617;
    public static final int appsflyer_backup_rules = 2131951618;
    public static final int global_tracker = 2131951619;
    public static final int preferences_debug_overrides = 2131951620;
    public static final int preferences_notifications = 2131951621;
    public static final int preferences_profile_cyreno = 2131951622;
    public static final int preferences_profile_facebook = 2131951623;
    public static final int preferences_profile_logged_out = 2131951624;
}
