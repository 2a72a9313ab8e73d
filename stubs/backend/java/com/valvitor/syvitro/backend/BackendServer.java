// Backend replacement (the app's REST server can't be had): loopback HTTP server, router, request parsing, request log.
package com.valvitor.syvitro.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    public interface Handler { Object handle(Req r) throws Exception; }

    /** Thrown (or returned) to answer with a status and a body (a String body is sent as a JSON string). */
    @SuppressWarnings("serial")
    public static class Http extends RuntimeException {
        public final int status; public final Object body;
        public Http(int status, Object body) { super(status + " " + body); this.status = status; this.body = body; }
    }

    public static class Part {
        public String name, filename; public byte[] data;
        public String text() { return new String(data, StandardCharsets.UTF_8); }
    }

    public static class Rec {
        public String method, path, query, body;
        public String toString() { return method + " " + path + (query == null ? "" : "?" + query) + " " + body; }
    }

    static class Route {
        String method; String[] segs; Handler h; int literals;
        Route(String method, String pattern, Handler h) {
            this.method = method; this.h = h; segs = split(pattern);
            for (String s : segs) if (!s.startsWith("{")) literals++;
        }
        Map<String, String> match(String m, String[] path) {
            if (!method.equals(m) || path.length != segs.length) return null;
            Map<String, String> p = new LinkedHashMap<>();
            for (int i = 0; i < segs.length; i++) {
                if (segs[i].startsWith("{")) p.put(segs[i].substring(1, segs[i].length() - 1), decode(path[i]));
                else if (!segs[i].equals(path[i])) return null;
            }
            return p;
        }
    }

    public class Req {
        public String method, path, contentType, body = "";
        public byte[] raw = new byte[0];
        public Map<String, String> params = new LinkedHashMap<>(), query = new LinkedHashMap<>(), form = new LinkedHashMap<>();
        public Map<String, Part> parts = new LinkedHashMap<>();
        HttpExchange ex;
        public Store store() { return store; }
        public String p(String n) { return params.get(n); }
        public int pi(String n) { return toInt(params.get(n)); }
        public String q(String n) { return query.get(n); }
        public int qi(String n) { return toInt(query.get(n)); }
        public String f(String n) { return form.get(n); }
        public String header(String n) { return ex.getRequestHeaders().getFirst(n); }
        public JsonElement json() { return body.trim().isEmpty() ? null : JsonParser.parseString(body); }
        public JsonObject obj() { JsonElement e = json(); return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject(); }
        /** A body sent as a JSON string (Retrofit @Body String) or plain text. */
        public String str() { JsonElement e; try { e = json(); } catch (Exception x) { return body; } return e == null ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString(); }
        public int portal() { return toInt(header("ID_PORTAL")); }
        /** The candidate owning the Auth-Token header, or 401. */
        public JsonObject auth() {
            JsonObject c = store.byToken(header(AUTH_HEADER));
            if (c == null) throw new Http(401, "Unauthorized");
            return c;
        }
        /** As auth(), and the token must belong to the candidate (or user) id given; 403 otherwise. */
        public JsonObject auth(String id) {
            JsonObject c = auth();
            if (id != null && !id.equals(Store.s(c, "id")) && !id.equals(Store.s(c, "userId"))) throw new Http(403, "Forbidden");
            return c;
        }
    }

    public static final String AUTH_HEADER = "Auth-Token";

    private HttpServer server;
    private ExecutorService pool;
    private final List<Route> routes = new ArrayList<>();
    private final List<Rec> requests = Collections.synchronizedList(new ArrayList<Rec>());
    private Store store;

    public BackendServer() {
        store = Store.seed();
        CoreApi.register(this);
        SearchApi.register(this);
        OfferApi.register(this);
        CvApi.register(this);
        ApplicationsApi.register(this);
        AccountApi.register(this);
        CompanyApi.register(this);
        TrackingApi.register(this);
        NotificationsApi.register(this);
    }

    public void on(String method, String pattern, Handler h) { routes.add(new Route(method, pattern, h)); }

    /** A route that records its body under a kind in the store and answers "ok". */
    public void sink(String method, String pattern, final String kind) {
        on(method, pattern, new Handler() { public Object handle(Req r) { r.store().save(kind, r); return "ok"; } });
    }

    public int start() { return start(0); }

    public synchronized int start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", this::serve);
            pool = Executors.newCachedThreadPool();
            server.setExecutor(pool);
            server.start();
            return server.getAddress().getPort();
        } catch (java.io.IOException e) { throw new RuntimeException(e); }
    }

    public synchronized void stop() {
        if (server != null) { server.stop(0); pool.shutdownNow(); server = null; }
    }

    public String url() { return "http://127.0.0.1:" + server.getAddress().getPort(); }
    public Store store() { return store; }
    public List<Rec> requests() { synchronized (requests) { return new ArrayList<>(requests); } }

    void serve(HttpExchange ex) {
        try {
            Req r = new Req(); r.ex = ex;
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getRawPath();
            r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
            r.raw = readAll(ex.getRequestBody());
            r.body = new String(r.raw, StandardCharsets.UTF_8);
            parseQuery(ex.getRequestURI().getRawQuery(), r.query);
            String ct = r.contentType == null ? "" : r.contentType.toLowerCase();
            if (ct.startsWith("application/x-www-form-urlencoded")) parseQuery(r.body, r.form);
            else if (ct.startsWith("multipart/")) parseMultipart(r);
            Rec rec = new Rec(); rec.method = r.method; rec.path = r.path; rec.query = ex.getRequestURI().getRawQuery();
            rec.body = r.parts.isEmpty() ? r.body : r.form.toString() + " files=" + r.parts.keySet();
            requests.add(rec);
            Object out;
            try {
                Route best = null; Map<String, String> bestP = null; String[] segs = split(r.path);
                for (Route rt : routes) {
                    Map<String, String> p = rt.match(r.method, segs);
                    if (p != null && (best == null || rt.literals > best.literals)) { best = rt; bestP = p; }
                }
                if (best == null) throw new Http(404, "Not found: " + r.method + " " + r.path);
                r.params = bestP;
                out = best.h.handle(r);
            } catch (Http h) {
                out = h;
            } catch (Exception e) {
                e.printStackTrace();
                out = new Http(500, String.valueOf(e));
            }
            int status = 200; Object body = out;
            if (out instanceof Http) { status = ((Http) out).status; body = ((Http) out).body; }
            byte[] bytes = body == null || status == 304 ? new byte[0]
                    : (body instanceof JsonElement ? body.toString() : GSON.toJson(body)).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            ex.getResponseHeaders().set("Cache-Control", "no-store");
            ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) { OutputStream os = ex.getResponseBody(); os.write(bytes); os.close(); }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    static String[] split(String path) {
        List<String> l = new ArrayList<>();
        for (String s : path.split("/")) if (!s.isEmpty()) l.add(s);
        return l.toArray(new String[0]);
    }

    static String decode(String s) {
        try { return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8"); } catch (Exception e) { return s; }
    }

    static int toInt(String s) {
        try { return s == null ? 0 : Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return 0; }
    }

    static void parseQuery(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            try {
                if (i < 0) into.put(URLDecoder.decode(kv, "UTF-8"), "");
                else into.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            } catch (Exception e) { into.put(kv, ""); }
        }
    }

    static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192]; int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void parseMultipart(Req r) {
        String ct = r.contentType; int b = ct.indexOf("boundary=");
        if (b < 0) return;
        String boundary = ct.substring(b + 9).split(";")[0].replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), raw = r.raw;
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
            start += 2;
            int next = indexOf(raw, delim, start);
            if (next < 0) break;
            int hdrEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (hdrEnd < 0 || hdrEnd > next) break;
            Part p = new Part();
            for (String line : new String(raw, start, hdrEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                if (line.toLowerCase().startsWith("content-disposition:")) { p.name = attr(line, "name"); p.filename = attr(line, "filename"); }
            }
            int end = next - 2;
            p.data = java.util.Arrays.copyOfRange(raw, hdrEnd + 4, Math.max(hdrEnd + 4, end));
            if (p.name != null) {
                r.parts.put(p.name, p);
                if (p.filename == null) r.form.put(p.name, p.text());
            }
            pos = next;
        }
    }

    static String attr(String line, String name) {
        for (String s : line.split(";")) {
            s = s.trim();
            if (s.startsWith(name + "=")) return s.substring(name.length() + 1).replace("\"", "");
        }
        return null;
    }

    static int indexOf(byte[] a, byte[] t, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - t.length; i++) {
            for (int j = 0; j < t.length; j++) if (a[i + j] != t[j]) continue outer;
            return i;
        }
        return -1;
    }

    public static void main(String[] args) throws Exception {
        BackendServer s = new BackendServer();
        int port = s.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend listening on http://127.0.0.1:" + port);
        Thread.currentThread().join();
    }
}
