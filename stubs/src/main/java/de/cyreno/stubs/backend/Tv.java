// Stand-in for the app's backend: EPG (channels, shows, broadcasts from daily schedules, tips, top 10, search, show news).
package de.cyreno.stubs.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Tv {

    static final class Bc {
        final String id, channel, show, subtitle;
        final long start, end;

        Bc(String id, String channel, String show, String subtitle, long start, long end) {
            this.id = id;
            this.channel = channel;
            this.show = show;
            this.subtitle = subtitle;
            this.start = start;
            this.end = end;
        }
    }

    private static final String[] CHANNEL_TEXTS = {"image", "image_medium", "image_colored", "image_colored_medium",
            "image_colored_light", "image_large", "image_xlarge", "facebook_fan_id", "facebook_fan_url", "facebook_id",
            "facebook_url", "twitter_account", "homepage", "zattoo_id", "zattoo_url"};
    private static final String[] CHANNEL_LISTS = {"hashtags", "live_stream_types", "live_pro_stream_types", "is_default_apps"};
    private static final DateTimeFormatter ID_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmm");

    private final BackendStub b;
    private final JsonNode data;
    final Map<String, JsonNode> channels = new LinkedHashMap<>();
    final Map<String, JsonNode> shows = new LinkedHashMap<>();
    private final Map<String, List<Bc>> byChannel = new HashMap<>();
    private final Map<String, Bc> byId = new HashMap<>();

    Tv(BackendStub b, JsonNode data) {
        this.b = b;
        this.data = data;
        for (JsonNode s : data.get("shows")) shows.put(s.get("id").asText(), s);
        int back = data.get("app").get("days_back").asInt();
        int ahead = data.get("app").get("days_ahead").asInt();
        for (JsonNode c : data.get("channels")) {
            String id = c.get("id").asText();
            channels.put(id, c);
            JsonNode plan = c.get("schedule");
            LocalTime first = LocalTime.parse(plan.get(0).get(0).asText());
            List<Bc> list = new ArrayList<>();
            for (int d = -back - 1; d <= ahead; d++) {
                LocalDate day = b.today.plusDays(d);
                for (int i = 0; i < plan.size(); i++) {
                    JsonNode e = plan.get(i);
                    ZonedDateTime start = at(day, e.get(0).asText(), first);
                    ZonedDateTime end = i + 1 < plan.size() ? at(day, plan.get(i + 1).get(0).asText(), first)
                            : at(day.plusDays(1), plan.get(0).get(0).asText(), first);
                    Bc bc = new Bc(id + "-" + start.format(ID_TIME), id, e.get(1).asText(), e.path(2).asText(""),
                            start.toInstant().toEpochMilli(), end.toInstant().toEpochMilli());
                    list.add(bc);
                    byId.put(bc.id, bc);
                }
            }
            byChannel.put(id, list);
        }
    }

    private ZonedDateTime at(LocalDate day, String time, LocalTime first) {
        LocalTime t = LocalTime.parse(time);
        return ZonedDateTime.of(t.isBefore(first) ? day.plusDays(1) : day, t, b.zone);
    }

    ArrayNode channels(Req r) {
        ArrayNode out = BackendStub.arr();
        boolean epgOnly = "true".equals(r.p("in_epg"));
        for (JsonNode c : channels.values()) {
            if (!epgOnly || c.path("in_epg").asBoolean(true)) out.add(channel(c));
        }
        return out;
    }

    private ObjectNode channel(JsonNode c) {
        ObjectNode o = BackendStub.obj().put("id", c.get("id").asText()).put("name", c.get("name").asText())
                .put("slug", c.get("slug").asText()).put("channel_number", c.get("channel_number").asInt())
                .put("in_epg", c.path("in_epg").asBoolean(true)).put("livetv", c.path("livetv").asBoolean())
                .put("live_has_drm", c.path("live_has_drm").asBoolean());
        for (String k : CHANNEL_TEXTS) o.put(k, c.path(k).asText(""));
        for (String k : CHANNEL_LISTS) o.set(k, c.has(k) ? c.get(k) : BackendStub.arr());
        return o;
    }

    /** A show of the data file or a soccer show, or null. */
    ObjectNode show(String id) {
        JsonNode s = shows.get(id);
        if (s == null) return b.soccer.show(id);
        ObjectNode o = BackendStub.obj();
        o.setAll((ObjectNode) s);
        for (String k : new String[]{"image", "slug", "homepage", "santaclass", "charakter", "title_original", "facebook_account",
                "facebook_id", "facebook_url", "facebook_fan_url", "facebook_fan_id", "twitter_account", "imdb_url", "wikipedia_url"}) {
            if (!o.has(k)) o.put(k, k.equals("slug") ? id : "");
        }
        if (!o.has("hashtags")) o.putArray("hashtags");
        if (!o.has("trailer_urls")) o.putArray("trailer_urls");
        int news = 0;
        for (JsonNode n : data.get("show_news")) if (n.get("show_id").asText().equals(id)) news++;
        return o.put("comment_count", b.community.commentCount(id)).put("total_news", news);
    }

    ObjectNode showById(Req r) {
        ObjectNode s = show(r.need("id"));
        if (s == null) throw new Req.Err(-1, 404, "no such show");
        return s;
    }

    ObjectNode broadcast(Bc bc) {
        ObjectNode o = BackendStub.obj().put("id", bc.id).put("show_id", bc.show).put("channel_id", bc.channel)
                .put("title", shows.get(bc.show).get("title").asText()).put("subtitle", bc.subtitle)
                .put("show_image", shows.get(bc.show).path("image").asText("")).put("show_image_large", "");
        return o.put("starttime", b.time(bc.start)).put("endtime", b.time(bc.end));
    }

    ObjectNode broadcastById(Req r) {
        Bc bc = byId.get(r.need("id"));
        if (bc == null) throw new Req.Err(-1, 404, "no such broadcast");
        return broadcast(bc);
    }

    /** The broadcast running on a channel at a time, or null. */
    Bc at(String channel, long time) {
        for (Bc bc : byChannel.getOrDefault(channel, new ArrayList<>())) {
            if (bc.start <= time && time < bc.end) return bc;
        }
        return null;
    }

    ArrayNode channelDay(Req r) {
        LocalDate day = b.day(r.need("date"));
        ArrayNode out = BackendStub.arr();
        long from = day.atStartOfDay(b.zone).toInstant().toEpochMilli();
        long to = day.plusDays(1).atStartOfDay(b.zone).toInstant().toEpochMilli();
        // the day's broadcasts, with the one that runs into it at midnight
        for (Bc bc : byChannel.getOrDefault(r.need("channel_id"), new ArrayList<>())) {
            if (bc.end > from && bc.start < to) out.add(broadcast(bc));
        }
        return out;
    }

    ObjectNode tipps(Req r) {
        LocalDate day = b.day(r.need("day"));
        ObjectNode out = BackendStub.obj();
        out.set("heroes", tippsOf(data.get("tipps").get("heroes"), day));
        out.set("tv_tipps", tippsOf(data.get("tipps").get("tv"), day));
        return out;
    }

    /** Per listed show its first broadcast of the day from 18:00 on, else its first of the day. */
    private ArrayNode tippsOf(JsonNode showIds, LocalDate day) {
        ArrayNode out = BackendStub.arr();
        for (JsonNode s : showIds) {
            Bc pick = null;
            for (Bc bc : all()) {
                if (!bc.show.equals(s.asText()) || !b.localDate(bc.start).equals(day)) continue;
                if (pick == null || (evening(bc) == evening(pick) ? bc.start < pick.start : evening(bc))) pick = bc;
            }
            if (pick != null) out.add(wrapper(s.asText(), pick));
        }
        return out;
    }

    private boolean evening(Bc bc) {
        return b.zoned(bc.start).getHour() >= 18;
    }

    ArrayNode top10(Req r) {
        ArrayNode out = BackendStub.arr();
        for (JsonNode s : data.get("top10")) {
            Bc next = null;
            for (Bc bc : all()) {
                if (bc.show.equals(s.asText()) && bc.end > System.currentTimeMillis() && (next == null || bc.start < next.start)) next = bc;
            }
            out.add(wrapper(s.asText(), next));
        }
        return out;
    }

    private ObjectNode wrapper(String show, Bc bc) {
        ObjectNode o = BackendStub.obj().put("show_id", show);
        if (bc == null) o.putNull("broadcast");
        else o.set("broadcast", broadcast(bc));
        return o;
    }

    ArrayNode searchShows(Req r) {
        String q = r.p("searchstring");
        ArrayNode out = BackendStub.arr();
        if (q == null || q.trim().isEmpty()) return out;
        for (String id : shows.keySet()) {
            if (contains(shows.get(id).get("title").asText(), q)) out.add(show(id));
        }
        return out;
    }

    ArrayNode searchBroadcasts(Req r) {
        String q = r.p("title");
        ArrayNode out = BackendStub.arr();
        if (q == null || q.trim().isEmpty()) return out;
        List<Bc> hits = new ArrayList<>();
        for (Bc bc : all()) {
            if (bc.end > System.currentTimeMillis() && contains(shows.get(bc.show).get("title").asText(), q)) hits.add(bc);
        }
        hits.sort((x, y) -> Long.compare(x.start, y.start));
        for (Bc bc : hits.subList(0, Math.min(50, hits.size()))) out.add(broadcast(bc));
        return out;
    }

    /** Broadcasts of a show overlapping [starttime, endtime) (UNIX seconds, ISO time or day; default: now to the last day). */
    ArrayNode showBroadcasts(Req r) {
        String show = r.need("show");
        long from = r.p("starttime") == null ? System.currentTimeMillis() : b.instant(r.p("starttime"));
        long to = r.p("endtime") == null ? Long.MAX_VALUE : b.instant(r.p("endtime"));
        List<Bc> hits = new ArrayList<>();
        for (Bc bc : all()) if (bc.show.equals(show) && bc.end > from && bc.start < to) hits.add(bc);
        hits.sort((x, y) -> Long.compare(x.start, y.start));
        ArrayNode out = BackendStub.arr();
        for (Bc bc : hits) out.add(broadcast(bc));
        return out;
    }

    ArrayNode showNews(Req r) {
        String show = r.need("show_id");
        List<JsonNode> hits = new ArrayList<>();
        for (JsonNode n : data.get("show_news")) if (n.get("show_id").asText().equals(show)) hits.add(n);
        hits.sort((x, y) -> Integer.compare(x.get("hours_ago").asInt(), y.get("hours_ago").asInt()));
        ArrayNode out = BackendStub.arr();
        for (JsonNode n : hits) {
            int hours = n.get("hours_ago").asInt();
            out.addObject().put("id", n.get("id").asInt()).put("show_id", show).put("title", n.get("title").asText())
                    .put("text", n.get("text").asText()).put("image", "").put("santaclass", "news").put("source", n.get("source").asText())
                    .put("news_type", n.get("news_type").asText()).put("external_id", "").put("absolute_url", "")
                    .put("relative_time", hours + " h").put("published_at", b.started - hours * 3600_000L);
        }
        return out;
    }

    private List<Bc> all() {
        List<Bc> all = new ArrayList<>();
        for (List<Bc> l : byChannel.values()) all.addAll(l);
        return all;
    }

    private static boolean contains(String text, String q) {
        return text.toLowerCase(Locale.ROOT).contains(q.trim().toLowerCase(Locale.ROOT));
    }
}
