/*
 * Checks that GameStreamData.updateGames replaces a loaded game with the update carrying the same
 * id, keeps its position, and ignores updates whose id is not loaded.
 */
package de.cyreno.android.common.soccer.data;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.Collections;

import de.cyreno.android.api.models.SoccerGame;
import de.melvono.cyreno.host.AppRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(AppRunner.class)
public class GameStreamDataTest {

    @Test
    public void aLiveUpdateReplacesTheLoadedGameWithItsIdAndDropsUnknownGames() {
        SoccerGame running = new SoccerGame.Builder(new SoccerGame()).setId(1061).build();
        SoccerGame other = new SoccerGame.Builder(new SoccerGame()).setId(1062).build();
        // The data starts empty, so the only games it holds are the two added next.
        GameStreamData data = new GameStreamData(Collections.emptyList(), Collections.emptyMap());
        data.addGames(Arrays.asList(running, other), DateTime.now());

        // The builder starts from running, so the update keeps id 1061 and differs only in the
        // score.
        SoccerGame goal = new SoccerGame.Builder(running).setTeamAScore(1).build();
        // The second update's id 9999 matches no loaded game.
        data.updateGames(Arrays.asList(goal, new SoccerGame.Builder(running).setId(9999).build()));

        // A size of 2 shows the unmatched update was not appended.
        assertEquals(2, data.getGames().size());
        // assertSame checks that the update object itself is now at index 0, and that the old game
        // was not merely changed in place.
        assertSame(goal, data.getGames().get(0));
        assertSame(other, data.getGames().get(1));
    }
}
