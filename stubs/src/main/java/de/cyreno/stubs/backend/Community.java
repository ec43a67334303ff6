// Stand-in for the app's backend: comments and reports, push devices and subscriptions, tracking uploads, feedback.
package de.cyreno.stubs.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

final class Community {

    private static final class Comment {
        String id, show, text, parent, userId;
        long created;
        JsonNode related;
    }

    private static final List<String> TARGET_TYPES = Arrays.asList("football_game", "football_team", "football_newsitem");

    private final BackendStub b;
    private final JsonNode data;
    private final List<Comment> comments = new ArrayList<>();
    final List<String[]> reports = new ArrayList<>();
    private final Map<String, String> devices = new LinkedHashMap<>();
    private final Map<String, Map<String, ObjectNode>> subscriptions = new LinkedHashMap<>();
    final Map<String, ObjectNode> events = new LinkedHashMap<>();
    final List<ObjectNode> feedback = new ArrayList<>();
    private int nextId = 1;

    Community(BackendStub b, JsonNode data) {
        this.b = b;
        this.data = data;
        for (JsonNode c : data.get("comments")) {
            Comment m = new Comment();
            m.id = String.valueOf(nextId++);
            m.show = c.get("show_id").asText();
            m.text = c.get("text").asText();
            m.userId = c.get("user").asText();
            m.created = (b.started - c.get("minutes_ago").asLong() * 60_000L) / 1000 * 1000;
            comments.add(m);
        }
    }

    int commentCount(String show) {
        int n = 0;
        for (Comment c : comments) if (c.show.equals(show)) n++;
        return n;
    }

    ObjectNode comment(String id, String show, String text, String subclass, String source, long created, String parent,
                       Users.User user, ObjectNode extra) {
        int replies = 0;
        for (Comment c : comments) if (id.equals(c.parent)) replies++;
        ObjectNode o = BackendStub.obj().put("id", id).put("show_id", show).put("text", text).put("in_reply_to_id", parent == null ? "" : parent)
                .put("id_tw", "").put("santaclass", source.equals("ticker") ? "ticker" : "comment").put("subclass", subclass)
                .put("source", source).put("show_slug", show).put("absolute_url", "").put("app", b.appId)
                .put("created_at", b.time(created)).put("updated_at", b.time(created)).put("downvotes", 0).put("upvotes", 0)
                .put("reply_count", replies);
        o.set("extra", extra == null ? BackendStub.obj() : extra);
        o.putArray("relatedUsers");
        o.putArray("posted_to");
        o.putObject("user").put("user_id", user == null ? "" : user.id).put("screen_name", user == null ? "Ticker" : user.screenName)
                .put("image", user == null ? "" : user.avatar).put("source", source).put("is_verified", user == null).put("user_id_tw", "");
        return o;
    }

    private ObjectNode json(Comment c) {
        ObjectNode o = comment(c.id, c.show, c.text, "", "cc", c.created, c.parent, b.users.users.get(c.userId), null);
        if (c.related != null) o.set("relatedUsers", c.related);
        return o;
    }

    ArrayNode comments(Req r) {
        String show = r.need("show_id");
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments) if (c.show.equals(show)) list.add(c);
        ArrayNode out = BackendStub.arr();
        for (Comment c : BackendStub.page(list, c -> c.created, r.seconds("since"), r.seconds("before"))) out.add(json(c));
        return out;
    }

    ObjectNode create(Req r) {
        Users.User u = r.needUser();
        String show = r.need("show_id");
        String text = r.need("text").trim();
        if (b.tv.show(show) == null) throw new Req.Err(12, "no such show");
        if (text.length() > 1000) throw new Req.Err(12, "text too long");
        String parent = r.p("parent_id");
        if (parent != null && !parent.isEmpty() && find(parent) == null) throw new Req.Err(12, "no such parent comment");
        Comment c = new Comment();
        c.id = String.valueOf(nextId++);
        c.show = show;
        c.text = text;
        c.parent = parent == null || parent.isEmpty() ? null : parent;
        c.userId = u.id;
        c.created = System.currentTimeMillis() / 1000 * 1000;
        String related = r.p("related_users");
        if (related != null && !related.isEmpty()) {
            try {
                JsonNode n = BackendStub.M.readTree(related);
                if (n.isArray()) c.related = n;
            } catch (IOException e) {
                throw new Req.Err(12, "related_users is not JSON");
            }
        }
        comments.add(c);
        return json(c);
    }

    private Comment find(String id) {
        for (Comment c : comments) if (c.id.equals(id)) return c;
        return null;
    }

    JsonNode reasons(Req r) {
        return data.get("report_reasons");
    }

    ObjectNode report(Req r) {
        String comment = r.need("comment_id");
        String reason = r.need("reason_id");
        if (find(comment) == null) throw new Req.Err(12, "no such comment");
        boolean known = false;
        for (JsonNode n : data.get("report_reasons")) known |= n.get("id").asText().equals(reason);
        if (!known) throw new Req.Err(12, "no such reason");
        reports.add(new String[]{comment, reason, r.user() == null ? "" : r.user().id});
        return Users.ok();
    }

    // --- push

    ObjectNode device(Req r) {
        String token = r.need("token");
        String id;
        if (r.method.equals("PUT")) {
            id = r.need("device_id");
            if (!devices.containsKey(id)) throw new Req.Err(12, "no such device");
        } else {
            id = null;
            for (Map.Entry<String, String> e : devices.entrySet()) if (e.getValue().equals(token)) id = e.getKey();
            if (id == null) id = "d" + nextId++;
        }
        devices.put(id, token);
        subscriptions.putIfAbsent(id, new LinkedHashMap<>());
        ObjectNode o = BackendStub.obj();
        o.putObject("device").put("id", id);
        return o;
    }

    private Map<String, ObjectNode> subs(Req r) {
        Map<String, ObjectNode> s = subscriptions.get(r.need("device_id"));
        if (s == null) throw new Req.Err(12, "no such device");
        return s;
    }

    ObjectNode subscribe(Req r) {
        Map<String, ObjectNode> s = subs(r);
        String target = r.need("target_id");
        String type = r.need("target_type");
        if (!TARGET_TYPES.contains(type)) throw new Req.Err(12, "unknown target_type");
        ObjectNode sub = null;
        for (ObjectNode o : s.values()) {
            if (o.get("target_id").asText().equals(target) && o.get("target_type").asText().equals(type)) sub = o;
        }
        if (sub == null) {
            sub = BackendStub.obj().put("id", "ps" + nextId++).put("target_id", target).put("target_type", type);
            s.put(sub.get("id").asText(), sub);
        }
        ObjectNode out = BackendStub.obj();
        out.set("subscription", sub);
        return out;
    }

    ObjectNode subscriptions(Req r) {
        ObjectNode out = BackendStub.obj();
        out.putArray("subscriptions").addAll(subs(r).values());
        return out;
    }

    ObjectNode unsubscribe(Req r) {
        ObjectNode sub = subs(r).remove(r.need("subscription_id"));
        if (sub == null) throw new Req.Err(12, "no such subscription");
        ObjectNode out = BackendStub.obj();
        out.set("subscription", sub);
        return out;
    }

    // --- tracking and feedback

    ObjectNode track(Req r) {
        String raw = r.need("events");
        String deviceType = r.need("device_type");
        JsonNode batch;
        try {
            if ("1".equals(r.p("gzipped"))) {
                InputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.getMimeDecoder().decode(raw)));
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                raw = new String(out.toByteArray(), StandardCharsets.UTF_8);
            } else if (!"0".equals(r.p("gzipped"))) {
                throw new Req.Err(12, "gzipped must be 0 or 1");
            }
            batch = BackendStub.M.readTree(raw);
        } catch (IOException | IllegalArgumentException e) {
            throw new Req.Err(12, "events cannot be read: " + e.getMessage());
        }
        if (!batch.isArray()) throw new Req.Err(12, "events must be a list");
        for (JsonNode e : batch) {
            if (!e.path("id").isTextual() || !e.path("session_uuid").isTextual() || !e.path("created_at").canConvertToLong()
                    || !e.path("name").isTextual() || e.get("name").asText().isEmpty() || e.get("name").asText().length() > 50) {
                throw new Req.Err(12, "malformed event " + e);
            }
        }
        for (JsonNode e : batch) {
            ObjectNode o = ((ObjectNode) e).deepCopy().put("device_type", deviceType).put("device_uuid", r.p("device_uuid"));
            events.put(e.get("id").asText(), o);
        }
        return Users.ok();
    }

    ObjectNode feedback(Req r) {
        ObjectNode f = BackendStub.obj();
        for (String k : new String[]{"category", "email", "message", "device_model", "os"}) f.put(k, r.need(k));
        if (!f.get("email").asText().contains("@")) throw new Req.Err(11, "malformed e-mail");
        for (String k : new String[]{"name", "debug_email", "app_version"}) f.put(k, r.p(k));
        feedback.add(f);
        return Users.ok();
    }
}
