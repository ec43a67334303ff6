/*
 * Checks where game and competition links lead when the app config routes a competition to another
 * app. The link goes to that app when it is installed, to its store listing when only a store is
 * installed, and to the app's own screens when neither is present or the competition is not
 * routed. install makes Robolectric's package manager treat an app as installed by giving it an
 * activity that handles VIEW intents of one scheme.
 */
package de.cyreno.android.common.soccer.util;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import de.cyreno.android.api.models.SoccerCompetition;
import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.push.PushSubscriptionManager_;
import de.cyreno.android.common.soccer.competitions.CompetitionDetailActivity_;
import de.cyreno.android.common.soccer.data.competition.CompetitionsLoader_;
import de.cyreno.android.common.soccer.detail.SoccerGameDetailActivity_;
import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.Device;

import static de.cyreno.android.common.soccer.SoccerSteps.await;
import static de.cyreno.android.common.soccer.SoccerSteps.issuePushToken;
import static de.cyreno.android.common.soccer.SoccerSteps.nextGame;
import static de.cyreno.android.common.soccer.SoccerSteps.teams;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The stand-in's app config sends games and tables of competition 2 to the app de.example.ligaapp (scheme ligaapp). */
@RunWith(AppRunner.class)
public class SoccerDeeplinkHelperTest {

    private static void install(Device device, String packageName, String scheme) throws PackageManager.NameNotFoundException {
        // The activity is added only if missing and then gets a filter for ACTION_VIEW,
        // CATEGORY_DEFAULT and the given scheme. Implicit activity intents resolve only against
        // filters that declare the default category, so the category is required for the intent to
        // match.
        ComponentName activity = new ComponentName(packageName, packageName + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(device.app().getPackageManager()).addActivityIfNotPresent(activity);
        shadowOf(device.app().getPackageManager()).addIntentFilterForActivity(activity, filter);
    }

    @Test
    public void aGameRowOfAClickoutCompetitionOpensTheGameInTheOtherApp() throws Exception {
        Device device = Device.boot();
        device.settle(2000);
        // The push token and the game subscription place the game in the reminders list, which is
        // opened from the drawer. The row is found by its "team A - team B" label.
        issuePushToken(device);
        install(device, "de.example.ligaapp", "ligaapp");
        SoccerGame game = nextGame(device, "21");
        await(device, PushSubscriptionManager_.getInstance_(device.app()).subscribe(game));
        SoccerCompetitionTeam[] teams = teams(device, game);
        device.drawer("Erinnerungen");
        device.tap(teams[0].getName() + " - " + teams[1].getName());
        // The newest device log entry is the intent that was just started. It must carry both the
        // other app's game URI and its package.
        String opened = device.log().get(device.log().size() - 1);
        assertTrue(opened, opened.contains("ligaapp://soccer_game") && opened.contains("pkg=de.example.ligaapp"));
    }

    @Test
    public void withoutTheOtherAppTheStoreOpensAndWithoutAStoreTheAppsOwnScreen() throws Exception {
        Device device = Device.boot();
        device.settle(2000);
        // This test calls the helper directly, so the intents can be inspected at each install
        // state without starting them.
        SoccerDeeplinkHelper helper = SoccerDeeplinkHelper_.getInstance_(device.current());
        SoccerGame game = nextGame(device, "21");
        SoccerCompetitionTeam[] teams = teams(device, game);
        List<SoccerCompetition> competitions = new java.util.ArrayList<>(await(device, CompetitionsLoader_.getInstance_(device.app()).getAppCompetitions()));
        // The loader's result is copied into a list, and the league (id 1) and cup (id 2) are
        // picked by id. Either may come first, but both must be among the first two entries.
        SoccerCompetition league = competitions.get(0).getId() == 1 ? competitions.get(0) : competitions.get(1);
        SoccerCompetition cup = competitions.get(0).getId() == 2 ? competitions.get(0) : competitions.get(1);

        // With neither the other app nor a store installed, the game intent targets the app's own
        // game detail activity.
        assertEquals(SoccerGameDetailActivity_.class.getName(), helper.getGameDetailIntent(game, teams[0], teams[1]).getComponent().getClassName());
        // Once the store package handles the market scheme, the game intent opens the store
        // details page of the other app's package.
        install(device, "com.android.vending", "market");
        assertEquals("market://details?id=de.example.ligaapp", helper.getGameDetailIntent(game, teams[0], teams[1]).getDataString());

        // With the other app installed, the game intent targets its package and carries the game
        // as the soccerGame extra. The routed cup gets the other app's competition URI, while the
        // league still opens the app's own competition screen; -1 is passed in both calls.
        install(device, "de.example.ligaapp", "ligaapp");
        Intent other = helper.getGameDetailIntent(game, teams[0], teams[1]);
        assertEquals("de.example.ligaapp", other.getPackage());
        assertNotNull(other.getParcelableExtra("soccerGame"));
        assertEquals("ligaapp://soccer_competition", helper.getCompetitionDetailIntent(cup, -1).getDataString());
        assertEquals(CompetitionDetailActivity_.class.getName(), helper.getCompetitionDetailIntent(league, -1).getComponent().getClassName());
    }
}
