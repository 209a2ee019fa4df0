// Stand-in for the app's backend (no server can be had): the HTTP side (file upload, stored files, order page).
package com.prinodor.changke.stub;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * HTTP on loopback:
 * <ul>
 * <li>POST /small/file/upload?extName=EXT&size=N (raw body or multipart/form-data): keeps the file in
 * memory, answers {"result":0,"url":"http://127.0.0.1:PORT/files/NAME"} (SmallFileUploadResp).</li>
 * <li>GET /files/NAME: a stored file; an unknown image name gets a 1x1 PNG placeholder, other unknown
 * names 404, an unknown *.apk a placeholder package.</li>
 * <li>GET /order/request.do?...: the recharge page RechargeLauncher opens; the stand-in takes no
 * payment, so the order is always "unpaid" (HTML, or JSON with format=json).</li>
 * <li>GET/POST /push?userId=ID&type=T&message=JSON: sends a server push to that user's connections.</li>
 * </ul>
 */
public class StubHttp {

    /** a 1x1 grey PNG */
    static final byte[] PLACEHOLDER_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR4nGNoaGj4DwAFhAKAjM1mJgAAAABJRU5ErkJggg==");

    /** size of the placeholder served for an unknown *.apk (the update package) */
    static final int PLACEHOLDER_APK_SIZE = 128 * 1024;

    private final StubServer server;
    private final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
    private final AtomicLong counter = new AtomicLong();
    private HttpServer http;

    StubHttp(StubServer server) {
        this.server = server;
    }

    void start(String host, int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        http.createContext("/small/file/upload", this::upload);
        http.createContext("/upload", this::upload);
        http.createContext("/files/", this::file);
        http.createContext("/order/request.do", this::order);
        http.createContext("/push", this::push);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-http");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    int port() {
        return http.getAddress().getPort();
    }

    void stop() {
        if (http != null) {
            http.stop(0);
            ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
            http = null;
        }
    }

    /** stored upload by name, or null */
    public byte[] file(String name) {
        return files.get(name);
    }

    // ------------------------------------------------------------------ handlers

    private void upload(HttpExchange ex) throws IOException {
        if (!"POST".equalsIgnoreCase(ex.getRequestMethod()) && !"PUT".equalsIgnoreCase(ex.getRequestMethod())) {
            reply(ex, 405, "text/plain", "POST a file".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String ext = q.get("extName");
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
            String[] part = firstPart(body, type);
            if (part != null) {
                body = part[1].getBytes(StandardCharsets.ISO_8859_1);
                if (ext == null && part[0] != null && part[0].contains(".")) {
                    ext = part[0].substring(part[0].lastIndexOf('.') + 1);
                }
            }
        }
        if (ext == null || !ext.matches("[A-Za-z0-9]{1,8}")) {
            ext = "bin";
        }
        String name = "up-" + System.currentTimeMillis() + "-" + counter.incrementAndGet() + "." + ext.toLowerCase(Locale.ROOT);
        files.put(name, body);
        JsonObject json = new JsonObject();
        json.addProperty("result", 0);
        json.addProperty("url", server.filesBase() + "/" + name);
        StubServer.log("upload " + body.length + " bytes -> " + name);
        reply(ex, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        byte[] data = files.get(name);
        String lower = name.toLowerCase(Locale.ROOT);
        if (data == null && (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg"))) {
            data = PLACEHOLDER_PNG;
            lower = "x.png";
        }
        if (data == null && lower.endsWith(".apk")) {
            // the update package of seed.json's version: placeholder bytes (not installable)
            data = new byte[PLACEHOLDER_APK_SIZE];
        }
        if (data == null) {
            reply(ex, 404, "text/plain", ("no file " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = lower.endsWith(".png") ? "image/png"
                : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg"
                : lower.endsWith(".mp3") ? "audio/mpeg"
                : lower.endsWith(".mp4") ? "video/mp4"
                : lower.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        reply(ex, 200, type, data);
    }

    private void order(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
            q.putAll(query(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
        }
        String orderId = q.containsKey("orderId") ? q.get("orderId") : "";
        StubServer.log("order " + q);
        if ("json".equalsIgnoreCase(q.get("format"))) {
            JsonObject json = new JsonObject();
            json.addProperty("result", 1);
            json.addProperty("status", "unpaid");
            json.addProperty("orderId", orderId);
            json.addProperty("msg", "payment is not available on the stand-in backend");
            reply(ex, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Order</title></head><body>"
                + "<h1>Order unpaid</h1><p id=\"status\">unpaid</p><p>Order " + escape(orderId) + ", amount "
                + escape(q.containsKey("payAmt") ? q.get("payAmt") : "") + ": payment is not available on the stand-in backend.</p>"
                + "</body></html>";
        reply(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private void push(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
            q.putAll(query(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
        }
        int sent;
        try {
            sent = server.push(Long.parseLong(q.get("userId")), Integer.parseInt(q.containsKey("type") ? q.get("type") : "1"),
                    q.containsKey("message") ? q.get("message") : "{}");
        } catch (Exception e) {
            reply(ex, 400, "text/plain", ("bad push: " + e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        reply(ex, 200, "application/json", ("{\"result\":0,\"sent\":" + sent + "}").getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ helpers

    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<String, String>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8");
                out.put(k, v);
            } catch (Exception e) {
                // skip a malformed pair
            }
        }
        return out;
    }

    /** {filename, content as ISO-8859-1 text} of the first part that carries a file (or the first part) */
    static String[] firstPart(byte[] body, String contentType) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return null;
        }
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String[] first = null;
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String filename = null;
            int f = head.indexOf("filename=\"");
            if (f >= 0) {
                filename = head.substring(f + 10, head.indexOf('"', f + 10));
            }
            String[] found = new String[]{filename, content};
            if (filename != null) {
                return found;
            }
            if (first == null) {
                first = found;
            }
        }
        return first;
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
