/*
 * Boots the app and opens settings from the drawer, where no debug overrides entry may be listed.
 * It then opens the overrides fragment directly inside SettingsActivity_ and taps the device id
 * row. The row's summary text must land on the clipboard, and a toast must confirm the copy.
 */
package de.cyreno.android.common.helper.debug_override;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import de.cyreno.android.common.R;
import de.cyreno.android.common.user.ui.preferences.SettingsActivity_;
import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(AppRunner.class)
public class DebugOverrideSettingsFragmentTest {

    @Test
    public void aReleaseBuildListsNoOverridesAndTheScreenCopiesTheDeviceId() {
        Device device = Device.boot();
        device.settle(2000);
        device.drawer("navigation_item_settings");
        // The entry title comes from a string resource, so the check holds in any locale.
        // device.screen() serves only as the failure message.
        assertNull(device.screen(), device.find(device.app().getString(R.string.settings_debug_overrides)));

        // The ":android:show_fragment" extra makes the settings activity show this fragment, which
        // reaches a screen the drawer's list does not offer.
        device.open(SettingsActivity_.class.getName(),
                Collections.singletonMap(":android:show_fragment", DebugOverrideSettingsFragment_.class.getName()), null);
        device.tap(device.app().getString(R.string.settings_debug_device_id));
        ClipboardManager clipboard = (ClipboardManager) device.app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold exactly the text of the tapped row's "summary" view.
        assertEquals(((TextView) device.find("summary")).getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(device.app().getString(R.string.copied_to_clipboard), ShadowToast.getTextOfLatestToast());
    }
}
