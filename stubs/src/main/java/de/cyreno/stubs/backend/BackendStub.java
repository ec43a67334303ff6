// Stand-in for the app's REST backend: an in-process HTTP server on loopback that serves every endpoint of
// de.cyreno.android.api.CyrenoApi from the data file data.json beside this class, with the client's request
// signature, session cookie and error codes.
package de.cyreno.stubs.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.ToLongFunction;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class BackendStub {

    interface Handler {
        JsonNode handle(Req r) throws IOException;
    }

    private static final class Route {
        final String method;
        final String[] path;
        final boolean signed, list;
        final Handler handler;

        Route(String method, String path, boolean signed, boolean list, Handler handler) {
            this.method = method;
            this.path = path.split("/");
            this.signed = signed;
            this.list = list;
            this.handler = handler;
        }
    }

    static final ObjectMapper M = new ObjectMapper();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");
    private static final int PAGE = 20;

    final ZoneId zone = ZoneId.of("Europe/Berlin");
    final long started = System.currentTimeMillis();
    final LocalDate today = Instant.ofEpochMilli(started).atZone(zone).toLocalDate();
    final String appId;
    private final String appSecret;
    private final JsonNode data;
    final Users users;
    final Tv tv;
    final Soccer soccer;
    final Iap iap;
    final LiveTv liveTv;
    final Community community;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;
    private ExecutorService pool;
    private String baseUrl;
    private volatile boolean unavailable;

    private BackendStub() throws IOException {
        try (InputStream in = BackendStub.class.getResourceAsStream("data.json")) {
            data = M.readTree(in);
        }
        appId = data.get("app").get("id").asText();
        appSecret = data.get("app").get("secret").asText();
        users = new Users(this, data.get("users"));
        community = new Community(this, data);
        soccer = new Soccer(this, data);
        tv = new Tv(this, data);
        iap = new Iap(this, data);
        liveTv = new LiveTv(this, data);
        routes();
    }

    private void routes() {
        get("api/login", users::login);
        get("api/logout", users::logout);
        get("api/fbLogin", users::fbLogin);
        get("api/registration/cyreno", users::register);
        get("api/requestActivation", users::requestActivation);
        get("api/update_email", users::updateEmail);
        get("api/forgotPassword", users::forgotPassword);
        get("api/changePass", users::changePass);
        get("api/updateUserInfo", users::updateUserInfo);
        add("POST", "api/sendAvatar", false, false, users::avatar);
        get("api/user_settings", users::settings);
        add("POST", "api/user_settings", false, false, users::settings);
        get("api/getUserInfo", users::userInfo);
        get("api/myCurrentSession", users::currentSession);
        get("account/activate", r -> users.useToken(r, "activate"));
        get("account/reset", r -> users.useToken(r, "reset"));

        get("1/tv/broadcasts", tv::broadcastById);
        get("1/tv/shows", tv::showById);
        get("1/soccer/conferencetickershows", soccer::conferenceShow);
        list("api/search/show", false, tv::searchShows);
        list("api/search/broadcast", false, tv::searchBroadcasts);
        list("restapi/news", false, tv::showNews);
        list("restapi/broadcasts", false, tv::showBroadcasts);
        list("1/tv/channels", false, tv::channels);
        list("api/epg_broadcasts_v2", false, tv::channelDay);
        get("api/get_broadcast_tipps", tv::tipps);
        list("api/get_broadcast_top10", false, tv::top10);

        add("POST", "api/tracking/livetv_sessions", true, false, liveTv::session);
        list("1/iap/subscriptions", false, iap::subscriptions);
        list("1/iap/ads", true, iap::ads);
        list("1.1/iap/products", true, iap::products);
        list("1.1/iap/plans", true, iap::plans);
        add("POST", "1/livetv/channelstreams", true, false, liveTv::stream);
        list("1/livetv/channels", true, liveTv::permissions);
        list("1/livetv/playerqualityoptions", false, liveTv::quality);
        add("GET", "1/iap/androidpurchases/*", true, false, iap::saved);
        add("POST", "1/iap/androidpurchases", true, false, iap::save);

        list("1/soccer/competitions", false, soccer::competitions);
        get("1.1/soccer/games/*", soccer::gameById);
        list("1.1/soccer/teams/*/nextgames", false, soccer::nextGames);
        list("api/soccer/gameday", false, soccer::gameday);
        list("1/soccer/games", false, soccer::month);
        list("1/soccer/gamelinks", false, soccer::links);
        get("api/soccer/checkin", soccer::checkin);
        get("1.1/soccer/teams/*", soccer::teamById);
        list("api/soccer/teams", false, soccer::competitionTeams);
        get("1.1/soccer/competitionteams/*", soccer::competitionTeam);
        list("1/soccer/newsitems", false, soccer::news);

        add("POST", "1/tracking/appevents", true, false, community::track);
        add("POST", "1/support/feedback", true, false, community::feedback);
        list("api/ads/tags", true, this::adTags);
        get("1/ping", this::ping);
        get("1/apps/configs", this::appConfig);
        list("1/community/tickercomments", false, soccer::ticker);
        list("1/community/comments", false, community::comments);
        list("1/community/commentreportreasons", false, community::reasons);
        add("POST", "1/community/commentreports", false, false, community::report);
        add("POST", "1/community/comments", false, false, community::create);
        add("POST", "api/notifications/push/v2/devices", false, false, community::device);
        add("PUT", "api/notifications/push/v2/devices", false, false, community::device);
        add("POST", "api/notifications/push/v2/subscriptions", false, false, community::subscribe);
        get("api/notifications/push/v2/subscriptions", community::subscriptions);
        add("DELETE", "api/notifications/push/v2/subscriptions", false, false, community::unsubscribe);
    }

    private void get(String path, Handler h) {
        add("GET", path, false, false, h);
    }

    private void list(String path, boolean signed, Handler h) {
        add("GET", path, signed, true, h);
    }

    private void add(String method, String path, boolean signed, boolean list, Handler h) {
        routes.add(new Route(method, path, signed, list, h));
    }

    // --- public API for the launcher and tests

    /** Starts a stub on 127.0.0.1 at the given port (0 = a free one). */
    public static BackendStub start(int port) throws IOException {
        BackendStub stub = new BackendStub();
        stub.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        stub.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        stub.server.setExecutor(stub.pool);
        stub.server.createContext("/", stub::serve);
        stub.server.start();
        stub.baseUrl = "http://127.0.0.1:" + stub.server.getAddress().getPort() + "/";
        return stub;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The client's base URL, with the trailing slash Retrofit needs. */
    public String getBaseUrl() {
        return baseUrl;
    }

    /** App id and secret the client must be configured with (signature). */
    public String getAppId() {
        return appId;
    }

    /** Acts as the app store: a purchase of {@code sku} with this token is valid. Nothing else grants a purchase. */
    public synchronized void registerPurchase(String sku, String purchaseToken) {
        iap.registerStorePurchase(sku, purchaseToken);
    }

    /** Links mailed to an address (activation, password reset), oldest first. */
    public synchronized List<String> getMailLinks(String email) {
        return new ArrayList<>(users.mails.getOrDefault(email.toLowerCase(), Collections.<String>emptyList()));
    }

    /** Tracking events received so far, each with {@code device_type} and {@code device_uuid} added. */
    public synchronized List<JsonNode> getTrackingEvents() {
        return new ArrayList<>(community.events.values());
    }

    /** Comment reports received so far: comment id, reason id, reporting user id. */
    public synchronized List<String[]> getCommentReports() {
        return new ArrayList<>(community.reports);
    }

    /** Support messages received so far, with their form fields. */
    public synchronized List<JsonNode> getFeedback() {
        return new ArrayList<>(community.feedback);
    }

    /** While set, every request answers HTTP 503 with error-code -1 (a server outage). */
    public void setUnavailable(boolean unavailable) {
        this.unavailable = unavailable;
    }

    // --- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex);
            int status = 200;
            byte[] body;
            String type = "application/json; charset=utf-8";
            synchronized (this) {
                Users.User owner = r.path.startsWith("avatars/") ? users.avatarOwner(r.path) : null;
                if (owner != null) {
                    body = owner.avatarData;
                    type = owner.avatarType;
                } else {
                    users.attach(r);
                    JsonNode out;
                    Route route = null;
                    try {
                        if (unavailable) throw new Req.Err(-1, 503, "service unavailable");
                        route = route(r);
                        if (route.signed) checkSignature(r);
                        out = route.handler.handle(r);
                    } catch (Req.Err e) {
                        status = e.status != 0 ? e.status : route != null && route.list ? 400 : 200;
                        out = e.toJson();
                    } catch (RuntimeException e) {
                        status = 500;
                        out = obj().put("error-code", -1).put("message", String.valueOf(e));
                    }
                    body = M.writeValueAsBytes(out);
                    if (r.setCookie) ex.getResponseHeaders().add("Set-Cookie", "sessionid=" + r.session.id + "; Path=/; HttpOnly");
                }
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.getResponseHeaders().set("Cache-Control", "no-store");
            ex.sendResponseHeaders(status, body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        } finally {
            ex.close();
        }
    }

    private Route route(Req r) {
        String[] path = r.path.split("/");
        boolean pathKnown = false;
        for (Route route : routes) {
            if (route.path.length != path.length) continue;
            List<String> args = new ArrayList<>();
            boolean match = true;
            for (int i = 0; i < path.length && match; i++) {
                if (route.path[i].equals("*")) args.add(path[i]);
                else match = route.path[i].equals(path[i]);
            }
            if (!match) continue;
            pathKnown = true;
            if (route.method.equals(r.method)) {
                r.args.addAll(args);
                return route;
            }
        }
        throw pathKnown ? new Req.Err(-1, 405, "method not allowed") : new Req.Err(-1, 404, "not found");
    }

    /** The client's signature: HMAC-SHA256 (app secret) over the values of all other parameters, sorted by name, joined by "~". */
    private void checkSignature(Req r) {
        Map<String, String> params = new TreeMap<>(r.method.equals("GET") ? r.query : r.form);
        String signature = params.remove("signature");
        if (!appId.equals(params.get("app")) || signature == null || !signature.equals(sign(String.join("~", params.values())))) {
            throw new Req.Err(12, 403, "invalid signature");
        }
    }

    private String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(appSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte x : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", x));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // --- small endpoints

    private JsonNode adTags(Req r) {
        String placement = r.need("placement_id");
        ArrayNode out = arr();
        for (JsonNode t : data.get("ad_tags")) {
            if (t.get("placement_id").asText().equals(placement)) out.add(((ObjectNode) t).deepCopy().put("updated_at", time(started)));
        }
        return out;
    }

    private JsonNode ping(Req r) {
        return obj().put("pong", true).put("timestamp", System.currentTimeMillis() / 1000).put("client_ip", r.remote)
                .put("client_country_code", data.get("app").get("country").asText());
    }

    private JsonNode appConfig(Req r) {
        if (!appId.equals(r.p("app"))) throw new Req.Err(12, "unknown app");
        return ((ObjectNode) data.get("config")).deepCopy().put("updated_at", time(started));
    }

    // --- helpers

    static ObjectNode obj() {
        return M.createObjectNode();
    }

    static ArrayNode arr() {
        return M.createArrayNode();
    }

    String time(long millis) {
        return zoned(millis).format(TIME);
    }

    long millis(String time) {
        return OffsetDateTime.parse(time, TIME).toInstant().toEpochMilli();
    }

    ZonedDateTime zoned(long millis) {
        return Instant.ofEpochMilli(millis).atZone(zone);
    }

    LocalDate localDate(long millis) {
        return zoned(millis).toLocalDate();
    }

    /** A day given as Y-M-D (zero-padded or not), as an ISO time, or as UNIX seconds. */
    LocalDate day(String s) {
        try {
            if (s.matches("\\d{9,}")) return localDate(Long.parseLong(s) * 1000);
            String[] p = s.split("T")[0].split("-");
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (RuntimeException e) {
            throw new Req.Err(12, "not a day: " + s);
        }
    }

    /** A point in time given as UNIX seconds, an ISO time or a day (its start). */
    long instant(String s) {
        if (s.matches("\\d{9,}")) return Long.parseLong(s) * 1000;
        if (s.contains("T")) {
            try {
                return OffsetDateTime.parse(s).toInstant().toEpochMilli();
            } catch (RuntimeException e) {
                throw new Req.Err(12, "not a time: " + s);
            }
        }
        return day(s).atStartOfDay(zone).toInstant().toEpochMilli();
    }

    /**
     * One page of items, newest first: only items after {@code since} / before {@code before} (UNIX seconds);
     * with {@code since} alone the oldest newer ones, else the newest ones.
     */
    static <T> List<T> page(List<T> items, ToLongFunction<T> millis, Long since, Long before) {
        List<T> list = new ArrayList<>();
        for (T t : items) {
            long s = millis.applyAsLong(t) / 1000;
            if ((since == null || s > since) && (before == null || s < before)) list.add(t);
        }
        list.sort(Comparator.comparingLong(millis).reversed());
        if (list.size() <= PAGE) return list;
        return since != null && before == null ? list.subList(list.size() - PAGE, list.size()) : list.subList(0, PAGE);
    }
}
