/*
 * Open builds a video NewsItem from a flat list of width and height pairs. It launches
 * NewsVideoActivity_ with the intent from NewsDetailActivity.getDetailIntent and returns the
 * activity after its lifecycle setup. The tests check which source is played on a 1920x1080 dp
 * screen and what is shown when no source qualifies.
 */
package de.cyreno.android.common.soccer.news;

import android.view.View;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;

import de.cyreno.android.api.json.ConfiguredObjectMapper;
import de.cyreno.android.api.models.NewsItem;
import de.cyreno.android.common.R;
import de.melvono.cyreno.host.AppRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** On a 1920x1080 dp screen. */
@RunWith(AppRunner.class)
@Config(qualifiers = "w1920dp-h1080dp")
public class NewsVideoActivityTest {

    private static NewsVideoActivity open(int... sizes) throws IOException {
        StringBuilder sources = new StringBuilder();
        for (int i = 0; i < sizes.length; i += 2) {
            sources.append(i == 0 ? "" : ",").append("{\"resolution_width\":").append(sizes[i]).append(",\"resolution_height\":")
                    .append(sizes[i + 1]).append(",\"url\":\"https://v.example/").append(sizes[i]).append(".mp4\"}");
        }
        NewsItem item = ConfiguredObjectMapper.getInstance().readValue("{\"id\":9,\"klass\":\"video\",\"title\":\"Clip\",\"video_sources\":["
                + sources + "]}", NewsItem.class);
        // setup() from Robolectric takes the activity through create, start and resume before it
        // is returned.
        return (NewsVideoActivity) Robolectric.buildActivity(NewsVideoActivity_.class,
                NewsDetailActivity.getDetailIntent(RuntimeEnvironment.getApplication(), item)).setup().get();
    }

    @Test
    public void theSourceUpTo1280x720ClosestToTheScreenIsPlayed() throws IOException {
        // The 1920x1080 source exceeds the 1280x720 limit, and of the two left the 1280x720 one is
        // closest to the screen.
        NewsVideoActivity activity = open(640, 360, 1920, 1080, 1280, 720);
        assertEquals("https://v.example/1280.mp4", shadowOf((VideoView) activity.findViewById(R.id.vidNewsVideo)).getVideoPath());
    }

    @Test
    public void withoutASourceUpTo1280x720TheErrorIsShown() throws IOException {
        // With only a source above the limit, the error text is visible and the play button is
        // gone.
        NewsVideoActivity activity = open(1920, 1080);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvVideoError).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.butPlay).getVisibility());
    }
}
