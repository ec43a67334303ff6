/*
 * Holds integer identifiers for menu resources, one public static final constant per menu, so
 * callers can name a menu, for example when inflating it, without writing the raw number.
 */
package de.cyreno.android.common;

public final class R$menu {
    /**
     * Values rise by one from here to the last field, so each menu constant in this class is
     * distinct.
     */
    public static final int cast_menu = 2131558400;
    public static final int epg_detail_menu = 2131558401;
    public static final int epg_main_menu = 2131558402;
    public static final int epg_settings_menu = 2131558403;
    public static final int feedback_activity_menu = 2131558404;
    public static final int main_menu = 2131558405;
    public static final int soccer_competition_selection = 2131558406;
    public static final int soccer_game_detail_menu = 2131558407;
    public static final int soccer_reminder_menu = 2131558408;
    public static final int soccer_schedule_menu = 2131558409;
    public static final int soccer_team_detail_menu = 2131558410;
    public static final int soccer_team_selection_menu = 2131558411;
    public static final int soccer_top_news_menu = 2131558412;
}
