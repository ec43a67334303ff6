/*
 * Supplies adapter instances through a static factory; each call to getInstance_ builds a new
 * adapter, and the context is not kept.
 */
package de.cyreno.android.common.reminder.ui;

import android.content.Context;

public final class ReminderSettingsAdapter_ extends ReminderSettingsAdapter {

    private ReminderSettingsAdapter_(Context context) {
        init_();
    }

    public static ReminderSettingsAdapter_ getInstance_(Context context) {
        return new ReminderSettingsAdapter_(context);
    }

    private void init_() {
    }

}
