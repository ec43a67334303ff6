/*
 * Opens the "Stub Liga" competition from the soccer tab and then its News tab through
 * competitionNews. The first test reads the screen dump to check the order of the titles, the age
 * text, and that news of another competition is absent. The second taps an article card and a
 * video card and checks the detail screen each one opens.
 */
package de.cyreno.android.common.soccer.news;

import android.webkit.WebView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
@Config(qualifiers = "h1600dp")
public class NewsFragmentTest {

    private static Device competitionNews() {
        Device device = Device.boot();
        device.settle(3000);
        device.tap("Soccer");
        device.settle(3000);
        device.tap("Stub Liga");
        device.settle(2000);
        device.tap("News");
        device.settle(3000);
        return device;
    }

    @Test
    public void aCompetitionsNewsTabListsItsNewsNewestFirstWithTheirAge() {
        String screen = competitionNews().screen();
        // Each index is the position of a quoted title in the dump, so comparing them checks the
        // display order.
        int video = screen.indexOf("\"Highlights\""), derby = screen.indexOf("\"Derby win\""), keeper = screen.indexOf("\"New keeper\"");
        // Requiring 0 < video also fails when a title is missing, since indexOf then gives -1.
        assertTrue(screen, 0 < video && video < derby && derby < keeper && keeper < screen.indexOf("\"Coach stays\""));
        // The time view must follow the Highlights title directly and read "vor N Stunden".
        assertTrue(screen, screen.matches("(?s).*\"Highlights\"\\s+MaterialTextView #time \"vor \\d+ Stunden\".*"));
        // "Talheim" appears only in news of another competition.
        assertFalse("another competition's news", screen.contains("\"Talheim\""));
    }

    @Test
    public void anArticleCardOpensTheArticleAndAVideoCardTheVideo() {
        Device device = competitionNews();
        device.tap("Derby win");
        assertTrue(device.screen(), device.current() instanceof NewsDetailActivity_);
        assertNotNull(device.find("Nordhafen wins the derby"));
        assertNotNull(device.find("A late goal decided it."));
        // The article body reaches the web view as the raw HTML passed to loadDataWithBaseURL.
        assertEquals("<p>A late goal decided it.</p>", shadowOf((WebView) device.find("wvNewsContent")).getLastLoadDataWithBaseURL().data);

        // Back returns to the news list so the second card can be tapped.
        device.back();
        device.tap("Highlights");
        assertTrue(device.screen(), device.current() instanceof NewsVideoActivity_);
        assertNotNull(device.find("All goals in one video."));
        assertTrue(shadowOf((VideoView) device.find("vidNewsVideo")).getVideoPath().endsWith("/news/3.mp4"));
    }
}
