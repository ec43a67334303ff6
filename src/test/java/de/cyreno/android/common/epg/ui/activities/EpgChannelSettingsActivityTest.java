/*
 * Checks that channel choices in the guide settings only take effect when saved. Hiding a channel
 * and going back changes nothing. Unchecking, entering sort mode and removing a channel, then
 * confirming with done, leaves the guide with exactly the remaining channels in order. Channel
 * rows are found through the parent of their name text.
 */
package de.cyreno.android.common.epg.ui.activities;

import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import de.cyreno.android.common.R;
import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.Device;

import static de.cyreno.android.common.epg.ui.fragments.EpgFragmentTest.guideChannels;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
@Config(qualifiers = "h1000dp")
public class EpgChannelSettingsActivityTest {

    private static View row(Device device, String channel) {
        // The checkbox and remove button are looked up inside this parent view.
        return (View) device.find(channel).getParent();
    }

    @Test
    public void hiddenChannelsLeaveTheGuideOnlyWhenTheChoiceIsSaved() throws Exception {
        Device device = Device.boot();
        device.settle(2000);
        device.menu("menu_item_settings");
        assertTrue(device.screen(), device.current() instanceof EpgChannelSettingsActivity_);
        // The channel is unchecked and the screen left with back, which does not save, so the
        // guide still has all 5 channels.
        row(device, "Zwei Sued").findViewById(R.id.btnSelected).performClick();
        device.back();
        assertEquals(5, guideChannels(device).size());

        device.menu("menu_item_settings");
        CheckBox zwei = row(device, "Zwei Sued").findViewById(R.id.btnSelected);
        assertTrue("the cancelled choice was not kept", zwei.isChecked());
        zwei.performClick();
        // fabUpdate switches to sort mode, which lists only the checked channels.
        device.tap("fabUpdate");
        assertNull("sort mode lists the shown channels only", device.find("Zwei Sued"));
        row(device, "Sport Plus").findViewById(R.id.btnRemove).performClick();
        device.settle(300);
        assertNull(device.find("Sport Plus"));
        // done saves and closes the settings; the guide then shows the three channels left, in
        // that order.
        device.menu("menu_item_done");
        device.settle(1500);
        assertFalse(device.current() instanceof EpgChannelSettingsActivity_);
        assertEquals(Arrays.asList("Eins Nord", "Kanal Drei", "Archiv TV"), guideChannels(device));
    }
}
