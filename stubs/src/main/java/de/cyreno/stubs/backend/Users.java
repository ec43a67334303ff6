// Stand-in for the app's backend: accounts, cookie sessions, mails (activation, password reset), settings, avatars.
package de.cyreno.stubs.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

final class Users {

    static final class User {
        String id, email, pass, screenName, firstName = "", lastName = "", bio = "", avatar = "", team = "", fbId, fbToken = "";
        boolean active, deactivated, livetv;
        final ObjectNode settings = BackendStub.obj();
        byte[] avatarData;
        String avatarType;
    }

    static final class Session {
        final String id;
        final User user;
        final long expiry;

        Session(String id, User user, long expiry) {
            this.id = id;
            this.user = user;
            this.expiry = expiry;
        }
    }

    private static final long SESSION_MILLIS = 30L * 24 * 3600 * 1000;
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");

    private final BackendStub b;
    final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String[]> tokens = new HashMap<>();
    final Map<String, List<String>> mails = new HashMap<>();
    private int nextId = 1000;

    Users(BackendStub b, JsonNode data) {
        this.b = b;
        for (JsonNode u : data) {
            User user = new User();
            user.id = u.get("id").asText();
            user.email = u.get("email").asText();
            user.pass = u.get("pass").asText();
            user.screenName = u.get("screen_name").asText();
            user.firstName = u.path("first_name").asText("");
            user.lastName = u.path("last_name").asText("");
            user.bio = u.path("bio").asText("");
            user.active = u.path("active").asBoolean();
            user.deactivated = u.path("deactivated").asBoolean();
            user.livetv = u.path("feature_livetv_enabled").asBoolean();
            users.put(user.id, user);
        }
    }

    void attach(Req r) {
        Session s = r.cookieSession == null ? null : sessions.get(r.cookieSession);
        if (s == null || s.expiry < System.currentTimeMillis()) newSession(r, null);
        else r.session = s;
    }

    private void newSession(Req r, User user) {
        if (r.session != null) sessions.remove(r.session.id);
        String id = UUID.randomUUID().toString().replace("-", "");
        r.session = new Session(id, user, System.currentTimeMillis() + SESSION_MILLIS);
        sessions.put(id, r.session);
        r.setCookie = true;
    }

    ObjectNode currentSession(Req r) {
        User u = r.user();
        return BackendStub.obj().put("session_key", r.session.id).put("user_id", u == null ? "" : u.id)
                .put("user", u == null ? "" : u.screenName).put("session_expiry", b.time(r.session.expiry));
    }

    ObjectNode login(Req r) {
        String login = r.need("login").trim();
        User u = null;
        for (User c : users.values()) {
            if (c.email.equalsIgnoreCase(login) || c.screenName.equalsIgnoreCase(login)) u = c;
        }
        if (u == null || !u.pass.equals(r.need("pass"))) throw new Req.Err(3, "wrong login or password");
        if (u.deactivated) throw new Req.Err(4, "account deactivated");
        if (!u.active) throw new Req.Err(2, "account not activated");
        newSession(r, u);
        return BackendStub.obj().put("session_key", r.session.id);
    }

    ObjectNode logout(Req r) {
        newSession(r, null);
        return BackendStub.obj().put("session_key", r.session.id);
    }

    ObjectNode fbLogin(Req r) {
        r.need("app_id");
        r.need("access_token");
        String profile = r.need("profile_id");
        User u = null;
        for (User c : users.values()) if (profile.equals(c.fbId)) u = c;
        if (u == null) {
            u = create("", "", "fb" + profile);
            u.fbId = profile;
            u.active = true;
        }
        if (u.deactivated) throw new Req.Err(4, "account deactivated");
        u.fbToken = r.need("access_token");
        newSession(r, u);
        return currentSession(r);
    }

    ObjectNode register(Req r) {
        String email = checkEmail(r.need("email"));
        String pass = r.need("pass");
        String name = r.need("screen_name").trim();
        if (pass.length() < 6) throw new Req.Err(12, "password too short");
        for (User c : users.values()) {
            if (c.screenName.equalsIgnoreCase(name)) throw new Req.Err(12, "screen name taken");
        }
        mail(create(email, pass, name), "activate");
        return ok();
    }

    ObjectNode requestActivation(Req r) {
        User u = byEmail(r.need("email"));
        if (u.active) throw new Req.Err(12, "account already active");
        mail(u, "activate");
        return ok();
    }

    ObjectNode forgotPassword(Req r) {
        mail(byEmail(r.need("email")), "reset");
        return ok();
    }

    /** The target of a mailed link: {@code account/activate?token=} or {@code account/reset?token=&pass=}. */
    ObjectNode useToken(Req r, String kind) {
        String[] t = tokens.get(r.need("token"));
        if (t == null || !t[1].equals(kind)) throw new Req.Err(12, 404, "unknown or used token");
        User u = users.get(t[0]);
        if (kind.equals("reset")) {
            String pass = r.need("pass");
            if (pass.length() < 6) throw new Req.Err(12, "password too short");
            u.pass = pass;
        } else {
            u.active = true;
        }
        tokens.remove(r.need("token"));
        return ok();
    }

    ObjectNode updateEmail(Req r) {
        User u = r.needUser();
        if (!u.email.equalsIgnoreCase(r.need("old_email").trim())) throw new Req.Err(12, "old e-mail does not match");
        if (!u.pass.equals(r.need("pass"))) throw new Req.Err(3, "wrong password");
        u.email = checkEmail(r.need("new_email"));
        return ok();
    }

    ObjectNode changePass(Req r) {
        User u = r.needUser();
        if (!u.pass.equals(r.need("old-pass"))) throw new Req.Err(3, "wrong password");
        String pass = r.need("new-pass");
        if (pass.length() < 6) throw new Req.Err(12, "password too short");
        u.pass = pass;
        return ok();
    }

    ObjectNode updateUserInfo(Req r) {
        User u = r.needUser();
        String name = r.p("screen_name");
        String team = r.p("favorite_soccer_team_id");
        if (name == null && team == null) throw new Req.Err(12, "nothing to update");
        if (name != null) {
            if (name.trim().isEmpty()) throw new Req.Err(12, "screen name empty");
            u.screenName = name.trim();
        }
        if (team != null) {
            if (!b.soccer.teams.containsKey(team)) throw new Req.Err(12, "unknown team");
            u.team = team;
        }
        return ok();
    }

    ObjectNode userInfo(Req r) {
        User u = r.needUser();
        return BackendStub.obj().put("id", u.id).put("email", u.email).put("login", u.email).put("screen_name", u.screenName)
                .put("first_name", u.firstName).put("last_name", u.lastName).put("bio", u.bio).put("avatar", u.avatar)
                .put("favorite_soccer_team_id", u.team).put("facebook_token", u.fbToken)
                .put("feature_livetv_enabled", u.livetv).put("force_password_change", false);
    }

    ObjectNode avatar(Req r) {
        User u = r.needUser();
        Req.Part p = r.parts.get("avatar");
        if (p == null || p.data.length == 0) throw new Req.Err(12, "missing avatar");
        String type = p.type == null ? "" : p.type;
        if (!type.startsWith("image/")) throw new Req.Err(12, "avatar is not an image");
        u.avatarData = p.data;
        u.avatarType = type;
        u.avatar = b.getBaseUrl() + "avatars/" + u.id + "-" + (++nextId) + "." + type.substring(6);
        return BackendStub.obj().put("avatar", u.avatar);
    }

    /** The stored avatar for {@code avatars/<user>-<n>.<ext>}, or null. */
    User avatarOwner(String path) {
        for (User u : users.values()) {
            if (u.avatarData != null && (b.getBaseUrl() + path).equals(u.avatar)) return u;
        }
        return null;
    }

    ObjectNode settings(Req r) {
        User u = r.needUser();
        if (!"2".equals(r.p("format_version"))) throw new Req.Err(12, "unsupported format_version");
        if (r.method.equals("POST")) {
            JsonNode in;
            try {
                in = BackendStub.M.readTree(r.need("settings"));
            } catch (Exception e) {
                throw new Req.Err(12, "settings are not JSON");
            }
            if (!in.isObject()) throw new Req.Err(12, "settings are not an object");
            for (Iterator<Map.Entry<String, JsonNode>> it = in.fields(); it.hasNext(); ) {
                Map.Entry<String, JsonNode> e = it.next();
                JsonNode v = e.getValue();
                if (e.getKey().startsWith("_") || !v.path("_t").canConvertToInt() || !v.has("_v")) continue;
                JsonNode old = u.settings.get(e.getKey());
                if (old == null || old.get("_t").asInt() <= v.get("_t").asInt()) u.settings.set(e.getKey(), v);
            }
        }
        ObjectNode s = u.settings.deepCopy().put("_version", 2);
        ObjectNode out = BackendStub.obj();
        out.set("settings", s);
        return out;
    }

    private User create(String email, String pass, String name) {
        User u = new User();
        u.id = String.valueOf(++nextId);
        u.email = email;
        u.pass = pass;
        u.screenName = name;
        users.put(u.id, u);
        return u;
    }

    private String checkEmail(String email) {
        email = email.trim();
        if (!EMAIL.matcher(email).matches()) throw new Req.Err(11, "malformed e-mail");
        for (User c : users.values()) if (c.email.equalsIgnoreCase(email)) throw new Req.Err(5, "e-mail in use");
        return email;
    }

    private User byEmail(String email) {
        if (!EMAIL.matcher(email.trim()).matches()) throw new Req.Err(11, "malformed e-mail");
        for (User c : users.values()) if (c.email.equalsIgnoreCase(email.trim())) return c;
        throw new Req.Err(7, "no user with this e-mail");
    }

    private void mail(User u, String kind) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, new String[]{u.id, kind});
        mails.computeIfAbsent(u.email.toLowerCase(), k -> new ArrayList<>())
                .add(b.getBaseUrl() + "account/" + kind + "?token=" + token);
    }

    static ObjectNode ok() {
        return BackendStub.obj().put("error-code", 0);
    }
}
