/*
 * Robolectric tests of the live TV player, each driving a freshly booted Device. One test reaches
 * the player from the main screen by tapping a channel. The others use openPlayer, which starts
 * the player directly with a selectedChannelId extra. Assertions read the player's view model
 * through ViewModelProviders, so they see the instance the current activity uses, and they read
 * views by text or id name through Device.find.
 */
package de.cyreno.android.common.livetv.ui.livetv_player;

import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.Collections;

import de.cyreno.android.common.R;
import de.melvono.cyreno.activities.CFMainActivity_;
import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Every test here runs on a configuration 2000dp tall.
 */
@RunWith(AppRunner.class)
@Config(qualifiers = "h2000dp")
public class LiveTvPlayerActivityTest {
    /**
     * Named by string because Device.open takes a class name.
     */
    private static final String PLAYER = "de.cyreno.android.common.livetv.ui.livetv_player.LiveTvPlayerActivity_";

    /**
     * Waits two seconds for the app start to settle, then opens the player over it and gives it
     * 1.5 seconds to load.
     */
    private static Device openPlayer(String channelId) {
        Device device = Device.boot();
        device.settle(2000);
        device.open(PLAYER, Collections.singletonMap("selectedChannelId", channelId), null);
        device.settle(1500);
        return device;
    }

    @Test
    public void aPermittedChannelOpensThePlayerWhichLoadsItsStreamAndShowsTheMediaError() {
        Device device = Device.boot();
        device.settle(2000);
        device.tap("Live-TV");
        device.settle(2000);
        device.tap("Eins Nord");
        assertTrue(device.current() instanceof LiveTvPlayerActivity_);
        // Gives the stream 25 seconds of device time to load and fail. The error dialog's message
        // then names the source exception class. The screen dump serves as the failure message.
        device.settle(25000);
        assertNotNull(device.screen(), device.find("Wiedergabe nicht möglich"));
        TextView message = (TextView) device.find("message");
        assertTrue(message.getText().toString(), message.getText().toString().contains("(source/InvalidResponseCodeException)"));
        device.tap("Schließen");
        assertTrue(device.current() instanceof CFMainActivity_);
    }

    @Test
    public void theQualityDialogListsTheOptionsOfTheNetworkAndKeepsTheChoice() {
        Device device = openPlayer("1");
        ViewPager pager = (ViewPager) device.find("channelPager");
        // instantiateItem hands back the fragment already showing at the current position, so the
        // touches go to the visible page.
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at (10, 10) form a short tap on the page itself, sent
        // before the quality control is tapped.
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        device.settle(300);
        device.tap("Qualität");
        assertNotNull(device.screen(), device.find("Data saver"));
        // The test's network counts as mobile, so the list must not offer the wifi-only option.
        assertNull("wifi options on a mobile network", device.find("High"));
        device.tap("Medium");
        // Choosing Medium stores 2,000,000 as the preferred maximum bitrate in the view model.
        assertEquals(Integer.valueOf(2_000_000), viewModel(device).getPreferredMaxBitrate().getValue());
        device.tap("Qualität");
        // Reopening the sheet marks the kept choice: Medium's check view is visible and Data
        // saver's is gone.
        assertEquals(View.VISIBLE, check(device, "Medium"));
        assertEquals(View.GONE, check(device, "Data saver"));

        // Copies the current configuration with night mode switched on. The sheet must keep
        // working after the change, and Data saver then stores 800,000.
        Configuration night = new Configuration(device.current().getResources().getConfiguration());
        night.uiMode = Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL;
        device.configurationChange(night);
        device.tap("Data saver");
        assertEquals("the open sheet still chooses", Integer.valueOf(800_000), viewModel(device).getPreferredMaxBitrate().getValue());
    }

    @Test
    public void theLastChannelHasAPreviousButNoNextChannelInThePager() {
        // Channel "5" is the last one. Making the player UI visible lets the test read the pager's
        // sibling controls, the previous one at child 1 and the next one at child 2.
        Device device = openPlayer("5");
        viewModel(device).setPlayerUiVisible(true);
        device.settle(300);
        ViewGroup pagerFrame = (ViewGroup) device.find("channelPager").getParent();
        assertEquals(View.VISIBLE, pagerFrame.getChildAt(1).getVisibility());
        assertEquals(View.GONE, pagerFrame.getChildAt(2).getVisibility());
    }

    private static LiveTvPlayerViewModel viewModel(Device device) {
        return ViewModelProviders.of((FragmentActivity) device.current()).get(LiveTvPlayerViewModel.class);
    }

    /**
     * The option's text sits in a row whose R.id.check view shows whether that option is chosen.
     */
    private static int check(Device device, String option) {
        return ((View) device.find(option).getParent()).findViewById(R.id.check).getVisibility();
    }
}
