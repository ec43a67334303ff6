package de.cyreno.android.common.soccer;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.cyreno.android.api.models.PushSubscription;
import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.R;
import de.cyreno.android.common.api.connector.CFApi_;
import de.cyreno.android.common.push.token.DeviceTokenManager_;
import de.cyreno.android.common.soccer.data.game.GamesLoader_;
import de.cyreno.android.common.soccer.data.team.TeamsLoader;
import de.cyreno.android.common.soccer.data.team.TeamsLoader_;
import de.cyreno.android.common.soccer.detail.SoccerGameDetailActivity_;
import de.melvono.cyreno.host.Device;
import java8.util.concurrent.CompletableFuture;

/** Steps the soccer tests share. */
public final class SoccerSteps {
    /**
     * Static helpers only.
     */
    private SoccerSteps() {
    }

    /** Firebase hands the app a push token, as on a device with Play services; one per test, so each test has its own push device. */
    public static void issuePushToken(Device device) {
        device.issuePushToken("token-" + System.nanoTime());
        device.settle(500);
    }

    /** Opens the stand-in's game 2040 (Talheim – Felsberg, always tomorrow) from the soccer tab's schedule. */
    public static void openTomorrowsGame(Device device) {
        device.tap("Soccer");
        device.settle(1500);
        RecyclerView games = (RecyclerView) device.find("list");
        // At most 30 steps of 200 px, i.e. 6000 px. The game is recognized by its "TAL" team
        // label.
        for (int i = 0; i < 30 && device.find("TAL") == null; i++) {
            games.scrollBy(0, 200);
            device.settle(50);
        }
        device.tap("TAL");
        device.settle(1500);
    }

    public static <T> T await(Device device, CompletableFuture<T> future) {
        // Settling drives the app's work. After at most 100 × 100 ms = 10 s, join returns the
        // value or rethrows a failure wrapped in CompletionException.
        for (int i = 0; i < 100 && !future.isDone(); i++) device.settle(100);
        return future.join();
    }

    /** The next game of a stand-in team that has not kicked off. */
    public static SoccerGame nextGame(Device device, String teamId) {
        // The team is awaited first, since its next games are loaded from it.
        for (SoccerGame game : await(device, GamesLoader_.getInstance_(device.app()).getNextGames(
                await(device, TeamsLoader_.getInstance_(device.app()).getTeam(teamId))))) {
            // The first game in loader order that starts after now wins. Games already kicked off
            // are skipped.
            if (game.getStarttime().isAfterNow()) return game;
        }
        throw new AssertionError("no next game of " + teamId);
    }

    public static SoccerCompetitionTeam[] teams(Device device, SoccerGame game) {
        TeamsLoader teams = TeamsLoader_.getInstance_(device.app());
        // Team ids are numbers, but the loader takes strings. Index 0 is team A and index 1 is
        // team B, the order openGame relies on.
        return new SoccerCompetitionTeam[] {await(device, teams.getCompetitionTeam(String.valueOf(game.getTeamAId()))),
                await(device, teams.getCompetitionTeam(String.valueOf(game.getTeamBId())))};
    }

    /** Opens a game's detail as the app's lists do. */
    public static SoccerCompetitionTeam[] openGame(Device device, SoccerGame game) {
        SoccerCompetitionTeam[] teams = teams(device, game);
        // This builds the same intent the lists build, without going through a list.
        device.current().startActivity(SoccerGameDetailActivity_.intent(device.current()).game(game).teamA(teams[0]).teamB(teams[1]).get());
        device.settle(2000);
        return teams;
    }

    /** Scrolls the screen's list until a view with this id name or text shows. */
    public static View scrollTo(Device device, String target) {
        RecyclerView list = (RecyclerView) device.find("list");
        // The target is checked before each scroll, with at most one step per adapter item. If it
        // never shows, the result is null.
        for (int i = 0; device.find(target) == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            device.settle(200);
        }
        return device.find(target);
    }

    public static <T> T findType(View view, Class<T> type) {
        // The view itself is tested before its children, depth-first. The result is null if
        // nothing matches.
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = findType(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the remove button of the list row that shows this text. */
    public static void removeRow(Device device, String text) {
        View view = device.find(text);
        while (view.findViewById(R.id.btnRemove) == null) view = (View) view.getParent();
        view.findViewById(R.id.btnRemove).performClick();
        device.settle(1000);
    }

    /** The push subscriptions the backend holds for this app's push device, as "type:target". */
    public static List<String> serverSubscriptions(Device device) {
        // The device id comes from the app's own token manager, so this is the same push device
        // the app registered.
        String deviceId = await(device, DeviceTokenManager_.getInstance_(device.app()).getPushDeviceId());
        List<String> out = new ArrayList<>();
        for (PushSubscription s : Arrays.asList(await(device, CFApi_.getInstance_(device.app()).methods().getPushSubscriptions(deviceId)).getSubscriptions())) {
            // e.g. "football_game:2040".
            out.add(s.getTargetType() + ":" + s.getTargetId());
        }
        return out;
    }
}
