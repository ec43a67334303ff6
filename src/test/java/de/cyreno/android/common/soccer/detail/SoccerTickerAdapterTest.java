/*
 * Checks SoccerTickerAdapter's LiveTickerItem for a game kicking off at 15:30 UTC. Each item is
 * parsed from a JSON comment, after which its icon and its minute-of-play text are read.
 */
package de.cyreno.android.common.soccer.detail;

import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import de.cyreno.android.api.json.ConfiguredObjectMapper;
import de.cyreno.android.api.models.Comment;
import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.R;
import de.melvono.cyreno.host.AppRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Ticker rows: icon and minute of play. */
@RunWith(AppRunner.class)
public class SoccerTickerAdapterTest {
    private final SoccerTickerAdapter adapter;

    public SoccerTickerAdapterTest() throws IOException {
        // The game's starttime is the kick-off from which minutes are counted when a comment gives
        // no time.
        adapter = new SoccerTickerAdapter(RuntimeEnvironment.getApplication(),
                ConfiguredObjectMapper.getInstance().readValue("{\"starttime\":\"2026-01-10T15:30:00+00:00\"}", SoccerGame.class));
    }

    /**
     * The extra argument is pasted raw between the braces of the extra object, so it must be JSON
     * members or empty.
     */
    private SoccerTickerAdapter.LiveTickerItem item(String subclass, String createdAt, String extra) throws IOException {
        return adapter.new LiveTickerItem(ConfiguredObjectMapper.getInstance().readValue("{\"id\":\"c\",\"subclass\":\"" + subclass
                + "\",\"created_at\":\"" + createdAt + "\",\"extra\":{" + extra + "}}", Comment.class));
    }

    private int icon(String subclass) throws IOException {
        Drawable icon = item(subclass, "2026-01-10T16:00:00+00:00", "").getIcon();
        // A missing icon counts as 0. Otherwise the result is the drawable resource id the icon
        // was created from, which can be compared with R.drawable values.
        return icon == null ? 0 : shadowOf(icon).getCreatedFromResId();
    }

    @Test
    public void goalsAndWhistlesMatchExactlyWhileCardsAndSubstitutionsIgnoreCase() throws IOException {
        assertEquals(R.drawable.ic_goal, icon("Elfmetertor"));
        // "tor" in lower case gets no icon while "Elfmetertor" gets the goal icon, so goal
        // matching is case-sensitive.
        assertEquals(0, icon("tor"));
        assertEquals(R.drawable.ic_whistle, icon("Abpfiff"));
        // The upper-case card name still maps to the yellow-red card icon.
        assertEquals(R.drawable.ic_card_red_yellow, icon("GELB-ROTE KARTE"));
        assertEquals(R.drawable.ic_substitution, icon("auswechslung"));
        assertEquals(0, icon("Fazit"));
    }

    @Test
    public void theMinuteIsTheGivenTimeElseTheMinutesSinceKickOffButNotBelowZero() throws IOException {
        // A time given in extra is used verbatim, with no apostrophe appended.
        assertEquals("45+2", item("Tor", "2026-01-10T16:20:00+00:00", "\"time\":\"45+2\"").getMinOfPlay());
        // 16:17:30 is 47.5 minutes after the 15:30 kick-off and is shown as "47'", so part minutes
        // are dropped.
        assertEquals("47'", item("Tor", "2026-01-10T16:17:30+00:00", "").getMinOfPlay());
        // Ten minutes before kick-off would give -10, which is raised to "0'".
        assertEquals("0'", item("nix", "2026-01-10T15:20:00+00:00", "").getMinOfPlay());
    }
}
