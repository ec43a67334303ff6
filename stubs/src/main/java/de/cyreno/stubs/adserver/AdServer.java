// Stand-in for the ad server of the in-house ad library (com.zalnenor.android): an HTTP server on
// loopback that answers the library's signed tag requests (POST 1/native/tags, protobuf in FAV1) with
// the ads of ads.properties beside this class, serves their VAST documents and media, and stores the
// events (POST 1/native/events) and tracking pixels it receives.
package de.cyreno.stubs.adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zalnenor.proto.AdProtos.AdRequest;
import com.zalnenor.proto.AdProtos.AdSettings;
import com.zalnenor.proto.AdProtos.SkippableMode;
import com.zalnenor.proto.EventBatch;
import com.zalnenor.proto.SdkEvent;
import com.zalnenor.proto.TagProtos.AdConfig2;
import com.zalnenor.proto.TagProtos.TagRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.Executors;

public final class AdServer {
    private final Fav1 fav;
    private final Properties ads = new Properties();
    private final List<SdkEvent> events = Collections.synchronizedList(new ArrayList<>());
    private final List<String> trackingHits = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;

    /**
     * @param clientToken the client token the app passes to FeedAd.init
     */
    public AdServer(String clientToken) throws IOException {
        fav = new Fav1(clientToken);
        try (InputStream in = AdServer.class.getResourceAsStream("ads.properties")) {
            ads.load(in);
        }
    }

    /**
     * @param port the port on loopback; 0 picks a free one
     */
    public synchronized void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * The base URI the library must use (FeedAdManager.environment), ending in "/".
     */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * The SDK events received so far.
     */
    public List<SdkEvent> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    /**
     * Path and query of every tracking pixel requested so far (impression, quartiles, click, error).
     */
    public List<String> getTrackingHits() {
        synchronized (trackingHits) {
            return new ArrayList<>(trackingHits);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String path = uri.getRawPath();
            String method = exchange.getRequestMethod();
            if ("POST".equals(method) && path.equals("/1/native/tags")) {
                TagRequest request = TagRequest.parseFrom(open(exchange));
                AdConfig2 tag = tag(request);
                if (tag == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    send(exchange, 200, Fav1.CONTENT_TYPE, fav.sealResponse(tag.toByteArray()));
                }
            } else if ("POST".equals(method) && path.equals("/1/native/events")) {
                events.addAll(EventBatch.parseFrom(open(exchange)).getEventList());
                send(exchange, 200, Fav1.CONTENT_TYPE, fav.sealResponse(new byte[0]));
            } else if (path.startsWith("/vast/")) {
                String ad = path.substring("/vast/".length());
                send(exchange, ads.getProperty("ad." + ad + ".title") == null ? 404 : 200, "text/xml",
                        vast(ad).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/media/")) {
                try (InputStream in = AdServer.class.getResourceAsStream(path.substring("/media/".length()))) {
                    if (in == null) {
                        send(exchange, 404, "text/plain", new byte[0]);
                    } else {
                        send(exchange, 200, "application/octet-stream", read(in));
                    }
                }
            } else if (path.startsWith("/track/")) {
                trackingHits.add(path + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : ""));
                send(exchange, 200, "text/plain", new byte[0]);
            } else if (path.equals("/landing")) {
                send(exchange, 200, "text/html", "<html><body>Cyreno</body></html>".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (SecurityException e) {
            send(exchange, 401, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private byte[] open(HttpExchange exchange) throws Exception {
        URI uri = exchange.getRequestURI();
        String pathAndQuery = uri.getRawPath() + (uri.getRawQuery() != null && !uri.getRawQuery().isEmpty() ? "?" + uri.getRawQuery() : "");
        return fav.openRequest(exchange.getRequestMethod(), pathAndQuery,
                exchange.getRequestHeaders().getFirst("Authorization"), read(exchange.getRequestBody()));
    }

    private AdConfig2 tag(TagRequest request) {
        String placement = request.getPlacementId();
        String ad = ads.getProperty("placement." + placement);
        if (ad == null) {
            return null;
        }
        AdSettings.Builder settings = AdSettings.newBuilder();
        String skippable = ads.getProperty("placement." + placement + ".skippable");
        if (skippable != null) {
            settings.setSkippableMode(SkippableMode.SkippableModeOn).setSkippableOffset(skippable);
        }
        String cooldown = ads.getProperty("placement." + placement + ".cooldown");
        if (cooldown != null) {
            String[] impressionsAndSeconds = cooldown.split(",");
            settings.setCooldown(true).setCooldownImpressions(Integer.parseInt(impressionsAndSeconds[0]))
                    .setCooldownDuration(Integer.parseInt(impressionsAndSeconds[1]));
        }
        return AdConfig2.newBuilder()
                .setRequest(AdRequest.newBuilder()
                        .setId(placement)
                        .setType(request.getAdType().name())
                        .setAdType(request.getAdType())
                        .setVastUrl(getBaseUrl() + "vast/" + ad)
                        .setSettings(settings))
                .setPlacementGroupId(placement)
                .setTagRequestId(UUID.randomUUID().toString())
                .build();
    }

    private String vast(String ad) {
        String base = getBaseUrl();
        String track = base + "track/";
        String inner = ads.getProperty("ad." + ad + ".wrapper");
        if (inner != null) {
            return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<VAST version=\"3.0\">\n<Ad id=\"" + ad + "\"><Wrapper>\n"
                    + "<AdSystem>cyreno-stand-in</AdSystem><VASTAdTagURI>" + base + "vast/" + inner + "</VASTAdTagURI>\n"
                    + "<Impression>" + track + "impression?ad=" + ad + "</Impression>\n"
                    + "<Creatives/>\n</Wrapper></Ad>\n</VAST>\n";
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<VAST version=\"3.0\">\n")
                .append("<Ad id=\"").append(ad).append("\"><InLine>\n")
                .append("<AdSystem>cyreno-stand-in</AdSystem><AdTitle>").append(ads.getProperty("ad." + ad + ".title")).append("</AdTitle>\n")
                .append("<Impression>").append(track).append("impression?ad=").append(ad).append("</Impression>\n")
                .append("<Error>").append(track).append("error?ad=").append(ad).append("&amp;code=[ERRORCODE]</Error>\n")
                .append("<Creatives><Creative><Linear>\n")
                .append("<Duration>").append(ads.getProperty("ad." + ad + ".duration")).append("</Duration>\n")
                .append("<TrackingEvents>\n");
        for (String event : new String[]{"start", "firstQuartile", "midpoint", "thirdQuartile", "complete", "mute", "unmute", "pause", "resume", "skip"}) {
            xml.append("<Tracking event=\"").append(event).append("\">").append(track).append(event).append("?ad=").append(ad).append("</Tracking>\n");
        }
        xml.append("</TrackingEvents>\n<VideoClicks>\n")
                .append("<ClickThrough>").append(base).append("landing?ad=").append(ad).append("</ClickThrough>\n")
                .append("<ClickTracking>").append(track).append("click?ad=").append(ad).append("</ClickTracking>\n")
                .append("</VideoClicks>\n<MediaFiles>\n");
        String media = ads.getProperty("ad." + ad + ".media", "");
        if (!media.isEmpty()) {
            xml.append("<MediaFile delivery=\"progressive\" type=\"").append(ads.getProperty("ad." + ad + ".mime"))
                    .append("\" width=\"").append(ads.getProperty("ad." + ad + ".width"))
                    .append("\" height=\"").append(ads.getProperty("ad." + ad + ".height")).append("\">")
                    .append(base).append("media/").append(media).append("</MediaFile>\n");
        }
        return xml.append("</MediaFiles>\n</Linear></Creative></Creatives>\n</InLine></Ad>\n</VAST>\n").toString();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
