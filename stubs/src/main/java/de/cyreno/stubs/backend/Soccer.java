// Stand-in for the app's backend: soccer competitions, teams, games (double round robin around today), live state,
// tables computed from results, TV links, news, tickers, check-ins.
package de.cyreno.stubs.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class Soccer {

    private static final class Goal {
        int minute;
        boolean teamA;
        String player;
    }

    private static final class Game {
        long id;
        int gameday;
        Comp comp;
        String a, b;
        long start;
        final List<Goal> goals = new ArrayList<>();
        final Map<String, String> checkins = new HashMap<>();
    }

    private static final class Comp {
        JsonNode d;
        int id, gamedays, groupSize;
        final List<String> teams = new ArrayList<>();

        /** A group cup plays in groups of group_size consecutive teams (A, B, ...); a league has none. */
        String group(String team) {
            return groupSize == teams.size() ? "" : String.valueOf((char) ('A' + teams.indexOf(team) / groupSize));
        }
        final List<Game> games = new ArrayList<>();
    }

    private static final String[] SIDES = {"team_A", "team_B"};
    private static final String[] POSITIONS = {"Goalkeeper", "Defender", "Midfielder", "Striker"};

    private final BackendStub b;
    private final JsonNode soccer;
    final Map<String, JsonNode> teams = new LinkedHashMap<>();
    private final Map<Integer, Comp> comps = new LinkedHashMap<>();
    private final Map<Long, Game> games = new LinkedHashMap<>();

    Soccer(BackendStub b, JsonNode data) {
        this.b = b;
        this.soccer = data.get("soccer");
        for (JsonNode t : soccer.get("teams")) teams.put(t.get("id").asText(), t);
        JsonNode kickoffs = soccer.get("kickoffs");
        for (JsonNode d : soccer.get("competitions")) {
            Comp c = new Comp();
            c.d = d;
            c.id = d.get("id").asInt();
            for (JsonNode t : d.get("teams")) c.teams.add(t.asText());
            int n = c.groupSize = d.path("group_size").asInt(c.teams.size());
            c.gamedays = 2 * (n - 1);
            comps.put(c.id, c);
            for (int g = 1; g <= c.gamedays; g++) {
                LocalDate day = b.today.plusDays(7L * (g - (c.gamedays / 2 + 1)) + d.path("day_offset").asInt());
                int round = (g - 1) % (n - 1);
                for (int i = 0; i < c.teams.size() / 2; i++) {
                    int first = i / (n / 2) * n, j = i % (n / 2);
                    // circle method: team n-1 stays, the others rotate per round
                    int x = first + (j == 0 ? n - 1 : (round + j) % (n - 1));
                    int y = first + (j == 0 ? round : (round - j + n - 1) % (n - 1));
                    boolean swap = (g > n - 1) != (j == 0 && round % 2 == 1);
                    Game game = new Game();
                    game.id = c.id * 1000L + g * 10L + i;
                    game.gameday = g;
                    game.comp = c;
                    game.a = c.teams.get(swap ? y : x);
                    game.b = c.teams.get(swap ? x : y);
                    game.start = ZonedDateTime.of(day, LocalTime.parse(kickoffs.get(i % kickoffs.size()).asText()), b.zone).toInstant().toEpochMilli();
                    Random rnd = new Random(game.id);
                    for (int side = 0; side < 2; side++) {
                        JsonNode players = teams.get(side == 0 ? game.a : game.b).get("players");
                        for (int k = rnd.nextInt(4); k > 0; k--) {
                            Goal goal = new Goal();
                            goal.minute = rnd.nextInt(90) + 1;
                            goal.teamA = side == 0;
                            goal.player = players.get(rnd.nextInt(players.size())).asText();
                            game.goals.add(goal);
                        }
                    }
                    game.goals.sort(Comparator.comparingInt(o -> o.minute));
                    c.games.add(game);
                    games.put(game.id, game);
                }
            }
        }
    }

    // --- live state

    private static int elapsed(Game g) {
        return (int) Math.floorDiv(System.currentTimeMillis() - g.start, 60_000L);
    }

    private static String period(Game g) {
        int e = elapsed(g);
        return e < 0 ? "PreMatch" : e < 45 ? "FirstHalf" : e < 60 ? "HalfTime" : e < 105 ? "SecondHalf" : "FullTime";
    }

    /** Minutes of play so far (half time takes 15 minutes). */
    private static int played(Game g) {
        int e = elapsed(g);
        return e < 0 ? 0 : e < 45 ? e : e < 60 ? 45 : e < 105 ? e - 15 : 90;
    }

    private static long timeOf(Game g, int minute) {
        return g.start + (minute <= 45 ? minute : minute + 15) * 60_000L;
    }

    private static boolean running(Game g) {
        String p = period(g);
        return !p.equals("PreMatch") && !p.equals("FullTime");
    }

    private static List<Goal> scored(Game g) {
        List<Goal> out = new ArrayList<>();
        for (Goal goal : g.goals) if (goal.minute <= played(g)) out.add(goal);
        return out;
    }

    private static int[] score(Game g) {
        int[] s = new int[2];
        for (Goal goal : scored(g)) s[goal.teamA ? 0 : 1]++;
        return s;
    }

    // --- JSON

    private ObjectNode game(Game g) {
        int[] score = score(g);
        int[] votes = new int[3];
        for (String v : g.checkins.values()) votes[v.equals("A") ? 0 : v.equals("B") ? 1 : 2]++;
        String period = period(g);
        long updated = period.equals("PreMatch") ? b.started : period.equals("FullTime") ? timeOf(g, 90) : System.currentTimeMillis() / 60_000 * 60_000;
        ObjectNode o = BackendStub.obj().put("id", g.id).put("season_id", g.comp.d.get("season_id").asInt()).put("show_id", "soccer-game-" + g.id)
                .put("competition", String.valueOf(g.comp.id)).put("opta_competition_id", String.valueOf(g.comp.id)).put("external_id", "")
                .put("round_type", "regular").put("team_A_id", Integer.parseInt(g.a)).put("team_B_id", Integer.parseInt(g.b))
                .put("team_A_placeholder", "").put("team_B_placeholder", "").put("team_A_score", score[0]).put("team_B_score", score[1])
                .put("pro_team_A_checkins", votes[0]).put("pro_team_B_checkins", votes[1]).put("neutral_checkins", votes[2])
                .put("venue_name", teams.get(g.a).get("shortname").asText() + " Stadium").put("venue_city", teams.get(g.a).get("shortname").asText())
                .put("venue_url", "").put("venue_capacity", 20000).put("gameday", g.gameday).put("starttime", b.time(g.start))
                .put("updated_at", b.time(updated)).put("period", period).put("referee", "")
                .put("has_live_ticker", true).put("has_conference_ticker", g.comp.d.path("conference").asBoolean());
        ObjectNode goals = o.putObject("goals");
        ObjectNode lineup = o.putObject("lineup");
        for (String k : new String[]{"substitutions", "penalty_shootout", "cards"}) o.putObject(k).putArray("team_A");
        for (String k : new String[]{"substitutions", "penalty_shootout", "cards"}) ((ObjectNode) o.get(k)).putArray("team_B");
        for (int side = 0; side < 2; side++) {
            ArrayNode list = goals.putArray(SIDES[side]);
            int[] s = new int[2];
            for (Goal goal : scored(g)) {
                s[goal.teamA ? 0 : 1]++;
                if (goal.teamA == (side == 0)) {
                    list.addObject().put("period", goal.minute <= 45 ? "FirstHalf" : "SecondHalf").put("player", goal.player)
                            .put("score", s[0] + ":" + s[1]).put("time", String.valueOf(goal.minute)).put("type", "Goal");
                }
            }
            ArrayNode players = lineup.putArray(SIDES[side]);
            JsonNode names = teams.get(side == 0 ? g.a : g.b).get("players");
            for (int i = 0; i < names.size(); i++) {
                players.addObject().put("status", "Start").put("position", POSITIONS[i % POSITIONS.length]).put("shirt_number", String.valueOf(i + 1)).put("player", names.get(i).asText());
            }
        }
        return o;
    }

    private ObjectNode team(String id) {
        JsonNode t = teams.get(id);
        ObjectNode o = BackendStub.obj().put("id", id).put("name", t.get("name").asText()).put("nickname", t.get("nickname").asText())
                .put("shortname", t.get("shortname").asText()).put("show_id", "").put("country", t.get("country").asText())
                .put("fan_count", t.get("fan_count").asInt()).put("updated_at", b.time(b.started));
        for (String k : new String[]{"image_medium_phone", "image_large_tablet", "image_medium_tablet", "image_small_tablet", "image_small_phone", "image_large_phone"}) {
            o.put(k, "");
        }
        return o;
    }

    private ObjectNode competition(Comp c) {
        ObjectNode o = BackendStub.obj().put("id", c.id).put("opta_competition_id", c.id).put("gameday_count", c.gamedays).put("group_count", c.teams.size() / c.groupSize);
        for (String k : new String[]{"season_id", "competition_name", "color", "competition_type", "position", "ranking_hint", "top_team_count",
                "top_team_relegation_count", "bottom_team_count", "bottom_team_relegation_count", "in_standings", "in_my_team", "is_visible", "in_team_pushes"}) {
            o.set(k, c.d.get(k));
        }
        for (String k : new String[]{"image_small_phone_white", "image_medium_phone_gray", "image_small_phone_gray", "image_medium_phone_white",
                "image_large_phone_gray", "image_large_phone_white"}) {
            o.put(k, "");
        }
        ObjectNode titles = o.putObject("gameday_titles");
        ObjectNode shortTitles = o.putObject("gameday_short_titles");
        for (int g = 1; g <= c.gamedays; g++) {
            titles.put(String.valueOf(g), "Gameday " + g);
            shortTitles.put(String.valueOf(g), g + ".");
        }
        o.put("earliest_game_at", b.time(c.games.get(0).start)).put("latest_game_at", b.time(c.games.get(c.games.size() - 1).start));
        o.putArray("in_apps").add(b.appId);
        return o;
    }

    /** The table of a competition from its finished games: points, goal difference, goals, name. */
    private List<ObjectNode> table(Comp c) {
        Map<String, ObjectNode> rows = new LinkedHashMap<>();
        for (String t : c.teams) {
            ObjectNode o = team(t).put("id", t).put("team_id", t).put("competition", String.valueOf(c.id)).put("group", c.group(t))
                    .put("external_id", "").put("goals_got", 0).put("goals_shot", 0).put("games_played", 0).put("points", 0).put("is_playing", false);
            rows.put(t, o);
        }
        for (Game g : c.games) {
            if (running(g)) {
                rows.get(g.a).put("is_playing", true);
                rows.get(g.b).put("is_playing", true);
            }
            if (!period(g).equals("FullTime")) continue;
            int[] s = score(g);
            add(rows.get(g.a), s[0], s[1]);
            add(rows.get(g.b), s[1], s[0]);
        }
        List<ObjectNode> list = new ArrayList<>(rows.values());
        list.sort(Comparator.<ObjectNode, String>comparing(o -> o.get("group").asText()).thenComparingInt(o -> -o.get("points").asInt())
                .thenComparingInt(o -> o.get("goals_got").asInt() - o.get("goals_shot").asInt())
                .thenComparingInt(o -> -o.get("goals_shot").asInt())
                .thenComparing(o -> o.get("name").asText()));
        for (int i = 0, p = 1; i < list.size(); i++, p++) {
            if (i > 0 && !list.get(i).get("group").equals(list.get(i - 1).get("group"))) p = 1;
            list.get(i).put("position", p);
        }
        return list;
    }

    private static void add(ObjectNode row, int shot, int got) {
        row.put("games_played", row.get("games_played").asInt() + 1).put("goals_shot", row.get("goals_shot").asInt() + shot)
                .put("goals_got", row.get("goals_got").asInt() + got)
                .put("points", row.get("points").asInt() + (shot > got ? 3 : shot == got ? 1 : 0));
    }

    // --- endpoints

    ArrayNode competitions(Req r) {
        ArrayNode out = BackendStub.arr();
        for (Comp c : comps.values()) out.add(competition(c));
        return out;
    }

    private Game gameOf(String id) {
        try {
            return games.get(Long.parseLong(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    ObjectNode gameById(Req r) {
        Game g = gameOf(r.args.get(0));
        if (g == null) throw new Req.Err(-1, 404, "no such game");
        return game(g);
    }

    private ArrayNode games(List<Game> list) {
        list.sort(Comparator.comparingLong(g -> g.start));
        ArrayNode out = BackendStub.arr();
        for (Game g : list) out.add(game(g));
        return out;
    }

    ArrayNode nextGames(Req r) {
        String team = r.args.get(0);
        List<Game> list = new ArrayList<>();
        for (Game g : games.values()) if ((g.a.equals(team) || g.b.equals(team)) && !period(g).equals("FullTime")) list.add(g);
        list.sort(Comparator.comparingLong(g -> g.start));
        return games(list.subList(0, Math.min(5, list.size())));
    }

    ArrayNode gameday(Req r) {
        Comp c = comp(r.need("competition"));
        String gd = r.p("gameday");
        List<Game> list = new ArrayList<>();
        if (c != null) for (Game g : c.games) if (gd == null || gd.equals("-1") || gd.equals(String.valueOf(g.gameday))) list.add(g);
        return games(list);
    }

    ArrayNode month(Req r) {
        Comp c = comp(r.need("competition_id"));
        String month = r.need("month");
        List<Game> list = new ArrayList<>();
        if (c != null) for (Game g : c.games) if (b.localDate(g.start).toString().startsWith(month + "-")) list.add(g);
        return games(list);
    }

    private Comp comp(String id) {
        try {
            return comps.get(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    ArrayNode links(Req r) {
        String month = r.p("month"), day = r.p("day"), game = r.p("game_id");
        if (month == null && day == null && game == null) throw new Req.Err(12, "month, day or game_id needed");
        LocalDate date = day == null ? null : b.day(day);
        ArrayNode out = BackendStub.arr();
        for (Game g : games.values()) {
            String local = b.localDate(g.start).toString();
            if (month != null && !local.startsWith(month + "-") || date != null && !b.localDate(g.start).equals(date)
                    || game != null && !game.equals(String.valueOf(g.id))) {
                continue;
            }
            String channel = g.comp.d.get("channel_id").asText();
            Tv.Bc bc = b.tv.at(channel, g.start);
            ObjectNode o = out.addObject().put("id", (int) g.id).put("channel_id", channel).put("game_id", (int) g.id);
            if (bc == null) o.putNull("broadcast_id");
            else o.put("broadcast_id", bc.id);
            o.put("date", b.time(g.start)).put("competition_id", g.comp.id);
        }
        return out;
    }

    ObjectNode checkin(Req r) {
        Game g = gameOf(r.need("id"));
        if (g == null) throw new Req.Err(12, "no such game");
        String vote = r.need("soccer_vote");
        String side = vote.equals("neutral") ? "N" : vote.equals(g.a) ? "A" : vote.equals(g.b) ? "B" : null;
        if (side == null) throw new Req.Err(12, "vote for a team of the game or neutral");
        g.checkins.put(r.user() != null ? "u" + r.user().id : "s" + r.session.id, side);
        return Users.ok();
    }

    ObjectNode teamById(Req r) {
        if (!teams.containsKey(r.args.get(0))) throw new Req.Err(-1, 404, "no such team");
        return team(r.args.get(0));
    }

    ArrayNode competitionTeams(Req r) {
        Comp c = comp(r.need("competition"));
        ArrayNode out = BackendStub.arr();
        if (c != null) out.addAll(table(c));
        return out;
    }

    ObjectNode competitionTeam(Req r) {
        // the id of a competition team is its team's id, as the games name it (team_A_id)
        for (Comp c : comps.values()) for (ObjectNode row : table(c)) if (row.get("team_id").asText().equals(r.args.get(0))) return row;
        throw new Req.Err(-1, 404, "no such competition team");
    }

    ArrayNode news(Req r) {
        String comp = r.p("competition_id"), team = r.p("team_id");
        Game game = r.p("game_id") == null ? null : gameOf(r.p("game_id"));
        if (r.p("game_id") != null && game == null) return BackendStub.arr();
        List<JsonNode> hits = new ArrayList<>();
        for (JsonNode n : soccer.get("news")) {
            String c = n.get("competition_id").asText();
            String ids = n.get("team_ids").toString();
            if (comp != null && !comp.equals(c) || team != null && !ids.contains("\"" + team + "\"")
                    || game != null && !(c.equals(String.valueOf(game.comp.id)) && (ids.contains("\"" + game.a + "\"") || ids.contains("\"" + game.b + "\"")))) {
                continue;
            }
            hits.add(n);
        }
        ArrayNode out = BackendStub.arr();
        for (JsonNode n : BackendStub.page(hits, this::published, r.seconds("since"), r.seconds("before"))) {
            String time = b.time(published(n));
            ObjectNode o = out.addObject().put("id", n.get("id").asInt()).put("title", n.get("title").asText())
                    .put("title_short", n.get("title_short").asText()).put("teaser", n.get("teaser").asText())
                    .put("body_html", "<p>" + n.get("teaser").asText() + "</p>").put("klass", n.get("klass").asText())
                    .put("external_id", "").put("image_url", "").put("image_small_url", "").put("published_at", time).put("updated_at", time);
            ArrayNode videos = o.putArray("video_sources");
            if (n.get("klass").asText().equals("video")) {
                videos.addObject().put("bitrate", 1000).put("resolution_height", 360).put("resolution_width", 640)
                        .put("url", "https://video.example.invalid/news/" + n.get("id").asInt() + ".mp4");
            }
        }
        return out;
    }

    private long published(JsonNode n) {
        return (b.started - n.get("hours_ago").asLong() * 3600_000L) / 1000 * 1000;
    }

    /** The show of a game ({@code soccer-game-<id>}) or of a conference ({@code conf-<competition>-<gameday>}), or null. */
    ObjectNode show(String id) {
        String title = null;
        if (id.startsWith("soccer-game-")) {
            Game g = gameOf(id.substring(12));
            if (g != null) title = teams.get(g.a).get("name").asText() + " - " + teams.get(g.b).get("name").asText();
        } else if (id.startsWith("conf-")) {
            String[] p = id.split("-");
            Comp c = p.length == 3 ? comp(p[1]) : null;
            if (c != null && c.d.path("conference").asBoolean() && p[2].matches("\\d+") && Integer.parseInt(p[2]) <= c.gamedays) {
                title = "Conference: " + c.d.get("competition_name").asText() + ", gameday " + p[2];
            }
        }
        if (title == null) return null;
        ObjectNode o = BackendStub.obj().put("id", id).put("title", title).put("slug", id).put("category", "Sports")
                .put("description", "Live ticker").put("image", "").put("country", "").put("year", "");
        o.putArray("hashtags");
        o.putArray("trailer_urls");
        return o.put("comment_count", b.community.commentCount(id));
    }

    ObjectNode conferenceShow(Req r) {
        Game g = gameOf(r.need("game_id"));
        ObjectNode show = g == null ? null : show("conf-" + g.comp.id + "-" + g.gameday);
        if (show == null) throw new Req.Err(-1, 404, "no conference ticker for this game");
        return show;
    }

    /** Ticker messages of a game or conference show, made from the game events that happened so far. */
    ArrayNode ticker(Req r) {
        String show = r.need("show_id");
        List<Game> list = new ArrayList<>();
        if (show.startsWith("soccer-game-") && gameOf(show.substring(12)) != null) {
            list.add(gameOf(show.substring(12)));
        } else if (show(show) != null && show.startsWith("conf-")) {
            String[] p = show.split("-");
            for (Game g : comp(p[1]).games) if (String.valueOf(g.gameday).equals(p[2])) list.add(g);
        }
        JsonNode texts = soccer.get("ticker");
        List<ObjectNode> items = new ArrayList<>();
        for (Game g : list) {
            if (elapsed(g) < 0) continue;
            String a = teams.get(g.a).get("name").asText(), bn = teams.get(g.b).get("name").asText();
            items.add(tick(show, g, 0, "Anpfiff", texts.get("Anpfiff").asText().replace("{a}", a).replace("{b}", bn), 1));
            int[] s = new int[2];
            int n = 1;
            for (Goal goal : scored(g)) {
                s[goal.teamA ? 0 : 1]++;
                items.add(tick(show, g, n++, "Tor", texts.get("Tor").asText().replace("{team}", goal.teamA ? a : bn)
                        .replace("{player}", goal.player).replace("{score}", s[0] + ":" + s[1]), goal.minute));
            }
            if (period(g).equals("FullTime")) {
                items.add(tick(show, g, 99, "Abpfiff", texts.get("Abpfiff").asText().replace("{a}", a).replace("{b}", bn)
                        .replace("{score}", s[0] + ":" + s[1]), 90));
            }
        }
        ArrayNode out = BackendStub.arr();
        out.addAll(BackendStub.page(items, o -> b.millis(o.get("created_at").asText()), r.seconds("since"), r.seconds("before")));
        return out;
    }

    private ObjectNode tick(String show, Game g, int n, String subclass, String text, int minute) {
        long time = n == 99 ? timeOf(g, 90) : n == 0 ? g.start : timeOf(g, minute);
        ObjectNode extra = BackendStub.obj().put("time", String.valueOf(minute));
        return b.community.comment("t" + g.id + "-" + n, show, text, subclass, "ticker", time, null, null, extra);
    }
}
