// Stand-in for the app's backend: live TV permissions per channel, stream answers, quality options, viewing sessions.
// Stream and licence URLs point back at this stand-in, which has no media and grants no licence (404).
package de.cyreno.stubs.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

final class LiveTv {

    private final BackendStub b;
    private final JsonNode data;
    private final Set<String> sessions = new HashSet<>();

    LiveTv(BackendStub b, JsonNode data) {
        this.b = b;
        this.data = data;
    }

    ArrayNode permissions(Req r) {
        Set<String> mine = b.iap.activePlans(r);
        ArrayNode out = BackendStub.arr();
        for (JsonNode c : b.tv.channels.values()) if (c.path("livetv").asBoolean()) out.add(permission(c, mine));
        return out;
    }

    private ObjectNode permission(JsonNode c, Set<String> mine) {
        String id = c.get("id").asText();
        boolean free = c.path("freetier").asBoolean();
        boolean purchased = false;
        ObjectNode o = BackendStub.obj().put("channel_id", id).put("freetier", free);
        ArrayNode required = o.putArray("required_plan_ids");
        for (JsonNode p : data.get("plans")) {
            boolean includes = false;
            for (JsonNode ch : p.get("channels_included")) includes |= ch.asText().equals(id);
            if (!includes) continue;
            purchased |= mine.contains(p.get("id").asText());
            if (p.path("purchasable").asBoolean()) required.add(p.get("id").asText());
        }
        Set<String> types = new LinkedHashSet<>();
        if (purchased) for (JsonNode t : c.path("live_pro_stream_types")) types.add(t.asText());
        for (JsonNode t : c.path("live_stream_types")) types.add(t.asText());
        ArrayNode st = o.putArray("stream_types");
        for (String t : types) st.add(t);
        String state = free || purchased ? "playable" : required.size() > 0 ? "purchasable" : "locked";
        return o.put("purchased", purchased).put("state", state).put("drm_required", c.path("live_has_drm").asBoolean())
                .put("cookies_required", false);
    }

    ObjectNode stream(Req r) {
        JsonNode c = b.tv.channels.get(r.need("channel_id"));
        String type = r.need("stream_type");
        r.need("session_id");
        if (r.seconds("timestamp") == null) throw new Req.Err(12, "missing parameter timestamp");
        if (c == null || !c.path("livetv").asBoolean()) throw new Req.Err(13, "no live stream for this channel");
        Set<String> mine = b.iap.activePlans(r);
        ObjectNode perm = permission(c, mine);
        if (perm.get("state").asText().equals("purchasable")) {
            Req.Err e = new Req.Err(16, "a plan is needed for this channel");
            e.extra.set("required_plan_ids", perm.get("required_plan_ids"));
            throw e;
        }
        if (perm.get("state").asText().equals("locked")) throw new Req.Err(15, "this channel is locked");
        boolean typeOk = false;
        for (JsonNode t : perm.get("stream_types")) typeOk |= t.asText().equals(type);
        if (!typeOk) throw new Req.Err(13, "stream type not available: " + type);
        boolean pro = perm.get("purchased").asBoolean();
        boolean adFree = false;
        for (String p : mine) adFree |= b.iap.plan(p) != null && b.iap.plan(p).path("disable_normal_ads").asBoolean();
        String profile = pro ? "high" : "low";
        ObjectNode o = BackendStub.obj().put("live_stream_url", data.get("stream_url").asText().replace("{base}", b.getBaseUrl()).replace("{channel}", c.get("slug").asText())
                .replace("{profile}", profile).replace("{ext}", type.equals("dash") ? "mpd" : "m3u8"));
        if (c.path("live_has_drm").asBoolean()) o.put("license_server_url", data.get("license_url").asText().replace("{base}", b.getBaseUrl()));
        return o.put("show_preroll_ad", !adFree).put("stream_profile", profile).put("monitor_session", true);
    }

    JsonNode quality(Req r) {
        return data.get("quality");
    }

    /** start opens a session; ping keeps a known one (an unknown one is replaced); stop ends it. */
    ObjectNode session(Req r) {
        String action = r.need("action");
        String id = r.p("session_id");
        switch (action) {
            case "start":
                id = newSession();
                break;
            case "ping":
                if (id == null || !sessions.contains(id)) id = newSession();
                break;
            case "stop":
                if (id == null || !sessions.remove(id)) throw new Req.Err(12, "no such session");
                break;
            default:
                throw new Req.Err(12, "unknown action " + action);
        }
        ObjectNode o = BackendStub.obj();
        o.putObject("session").put("id", id);
        return o;
    }

    private String newSession() {
        String id = UUID.randomUUID().toString();
        sessions.add(id);
        return id;
    }
}
