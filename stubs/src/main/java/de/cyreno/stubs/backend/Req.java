// Stand-in for the app's backend: one parsed HTTP request (query, form or multipart fields, session).
package de.cyreno.stubs.backend;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Req {

    /** An answer with the client's {@code error-code}; status 0 = 200 for object answers, 400 for list answers. */
    static final class Err extends RuntimeException {
        final int code;
        final int status;
        final ObjectNode extra = BackendStub.obj();

        Err(int code, int status, String message) {
            super(message);
            this.code = code;
            this.status = status;
        }

        Err(int code, String message) {
            this(code, 0, message);
        }

        ObjectNode toJson() {
            ObjectNode o = BackendStub.obj().put("error-code", code).put("message", getMessage());
            o.setAll(extra);
            return o;
        }
    }

    static final class Part {
        String name, fileName, type;
        byte[] data;
    }

    private static final Pattern SESSION = Pattern.compile("(?:^|;\\s*)sessionid=([a-zA-Z0-9]+)");

    final String method;
    final String path;
    final List<String> args = new ArrayList<>();
    final Map<String, String> query;
    final Map<String, String> form = new LinkedHashMap<>();
    final Map<String, Part> parts = new HashMap<>();
    final String remote;
    String cookieSession;
    Users.Session session;
    boolean setCookie;

    Req(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod().toUpperCase();
        path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
        query = parse(ex.getRequestURI().getRawQuery());
        remote = ex.getRemoteAddress().getAddress().getHostAddress();
        for (String c : ex.getRequestHeaders().getOrDefault("Cookie", new ArrayList<>())) {
            Matcher m = SESSION.matcher(c);
            if (m.find()) cookieSession = m.group(1);
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = read(ex.getRequestBody());
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            form.putAll(parse(new String(body, StandardCharsets.UTF_8)));
        } else if (type != null && type.startsWith("multipart/form-data")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (m.find()) multipart(body, m.group(1));
        }
    }

    /** A request parameter: form field, else query parameter. */
    String p(String name) {
        String v = form.get(name);
        return v != null ? v : query.get(name);
    }

    /** A parameter that must be present and not blank. */
    String need(String name) {
        String v = p(name);
        if (v == null || v.trim().isEmpty()) throw new Err(12, "missing parameter " + name);
        return v;
    }

    Long seconds(String name) {
        String v = p(name);
        if (v == null || v.isEmpty()) return null;
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            throw new Err(12, "not a UNIX time: " + name);
        }
    }

    Users.User user() {
        return session.user;
    }

    Users.User needUser() {
        if (session.user == null) throw new Err(1, "login required");
        return session.user;
    }

    private static Map<String, String> parse(String raw) throws UnsupportedEncodingException {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            map.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return map;
    }

    private void multipart(byte[] body, String boundary) {
        // ISO-8859-1 keeps every byte as one char, so offsets match the body bytes.
        String s = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int pos = s.indexOf(delim);
        while (pos >= 0) {
            int headStart = pos + delim.length();
            if (s.startsWith("--", headStart)) break;
            int headEnd = s.indexOf("\r\n\r\n", headStart);
            int next = s.indexOf("\r\n" + delim, headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = s.substring(headStart, headEnd);
            Part part = new Part();
            part.name = match(head, "name=\"([^\"]*)\"");
            part.fileName = match(head, "filename=\"([^\"]*)\"");
            part.type = match(head, "(?i)Content-Type:\\s*([^\\r\\n]+)");
            part.data = s.substring(headEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            if (part.name != null) {
                if (part.fileName == null) form.put(part.name, new String(part.data, StandardCharsets.UTF_8));
                else parts.put(part.name, part);
            }
            pos = next + 2;
        }
    }

    private static String match(String s, String regex) {
        Matcher m = Pattern.compile(regex).matcher(s);
        return m.find() ? m.group(1).trim() : null;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
