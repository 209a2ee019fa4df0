// Stand-in for the promotion (ad) server of com.fenberix.lib (no server can be had): plain HTTP on loopback.
package com.prinodor.changke.stub;

import com.fenberix.lib.util.crypto.CryptoFacade;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.imageio.ImageIO;

/**
 * What YvCoreSdk talks to. Bodies both ways are the lib's encrypted JSON (CryptoFacade).
 * <ul>
 * <li>POST /userLoginLabel: the device report (ReportInfoReq); answers {"result":0} (BaseResp2).</li>
 * <li>POST /getUniqdata: a task request; answers one task (GetTaskResp) whose picture and download
 * url point at this server.</li>
 * <li>GET /files/promo.png, /files/promo.apk: the task's picture and the file it downloads (the
 * apk is a placeholder of APK_SIZE bytes, sent in slices so the app sees progress).</li>
 * </ul>
 * Settings: fenberix.promoPort (default 16668, 0 takes a free port). exportClientSettings() sets
 * fenberix.server, which the SDK (AppConfig.getServerUrl) posts to.
 */
public class PromoServer {

    public static final String HOST = "127.0.0.1";
    public static final int DEFAULT_PORT = 16668;
    static final int APK_SIZE = 256 * 1024;
    private static final int SLICE = 16 * 1024;
    private static final long SLICE_PAUSE_MS = 100;

    private final int wantedPort;
    private final Gson gson = new Gson();
    private HttpServer http;
    private ExecutorService executor;
    /** DragDownloadView: 5 downloads at once, 4 on a tap, 2 opens the click url, 3 only closes */
    private volatile int taskType = 5;
    private volatile int requests;
    private volatile int downloadsCutShort;

    public PromoServer() {
        this(Integer.getInteger("fenberix.promoPort", DEFAULT_PORT));
    }

    public PromoServer(int port) {
        this.wantedPort = port;
    }

    public synchronized PromoServer start() throws IOException {
        if (http != null) {
            return this;
        }
        http = HttpServer.create(new InetSocketAddress(HOST, wantedPort), 0);
        http.createContext("/userLoginLabel", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                userLoginLabel(ex);
            }
        });
        http.createContext("/getUniqdata", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                getUniqdata(ex);
            }
        });
        http.createContext("/files/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                file(ex);
            }
        });
        executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stub-promo");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(executor);
        http.start();
        log("promotion stand-in up: " + getBaseUrl());
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://" + HOST + ":" + getPort();
    }

    /** sets fenberix.server so the SDK in this JVM posts here */
    public void exportClientSettings() {
        System.setProperty("fenberix.server", getBaseUrl());
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    /** posts received so far */
    public int getRequestCount() {
        return requests;
    }

    /** apk downloads the app closed before their end */
    public int getDownloadsCutShort() {
        return downloadsCutShort;
    }

    // ------------------------------------------------------------------ handlers

    private void userLoginLabel(HttpExchange ex) throws IOException {
        JsonObject req = readPost(ex);
        if (req == null) {
            return;
        }
        log("promo userLoginLabel uuid=" + str(req, "uuid") + " apps=" + (req.has("appData") ? "yes" : "no"));
        JsonObject resp = new JsonObject();
        resp.addProperty("result", 0);
        resp.addProperty("msg", "ok");
        replyEncrypted(ex, resp);
    }

    private void getUniqdata(HttpExchange ex) throws IOException {
        JsonObject req = readPost(ex);
        if (req == null) {
            return;
        }
        int spaceNo = 2;
        JsonObject props = req.has("properties") && req.get("properties").isJsonObject()
                ? req.getAsJsonObject("properties") : null;
        if (props != null && props.has("uniqdataSpaceNo")) {
            spaceNo = props.get("uniqdataSpaceNo").getAsInt();
        }
        log("promo getUniqdata uuid=" + str(req, "uuid") + " space=" + spaceNo);
        String files = getBaseUrl() + "/files";
        JsonObject task = new JsonObject();
        task.addProperty("result", 0);
        task.addProperty("msg", "ok");
        task.addProperty("uniqdataId", 1);
        task.addProperty("uniqdataTitle", "Stand-in promotion");
        task.addProperty("uniqdataDetail", "A small file served by the promotion stand-in");
        task.addProperty("pictureUrl", files + "/promo.png");
        task.addProperty("clickUrl", files + "/promo.apk");
        task.addProperty("uniqdataSpaceNo", spaceNo);
        task.addProperty("uniqdataSpaceName", "space-" + spaceNo);
        task.addProperty("taskId", 1);
        task.addProperty("cooperativeWay", "download");
        task.addProperty("pictureWidth", 300);
        task.addProperty("pictureHeight", 150);
        task.addProperty("provider", "stand-in");
        task.addProperty("taskType", taskType);
        task.addProperty("uniqdataType", 1);
        replyEncrypted(ex, task);
    }

    private void file(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        if ("promo.png".equals(name)) {
            byte[] png = picture();
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, png.length);
            OutputStream out = ex.getResponseBody();
            out.write(png);
            out.close();
        } else if ("promo.apk".equals(name)) {
            ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            // not kept alive, so a paused download closes the connection rather than reading it out
            ex.getResponseHeaders().set("Connection", "close");
            ex.sendResponseHeaders(200, APK_SIZE);
            OutputStream out = ex.getResponseBody();
            byte[] slice = new byte[SLICE];
            try {
                for (int sent = 0; sent < APK_SIZE; sent += SLICE) {
                    for (int i = 0; i < slice.length; i++) {
                        slice[i] = (byte) (sent + i);
                    }
                    out.write(slice, 0, Math.min(SLICE, APK_SIZE - sent));
                    out.flush();
                    Thread.sleep(SLICE_PAUSE_MS);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } catch (IOException e) {
                // the app paused the download and closed the connection
                downloadsCutShort++;
                log("promo download ended early: " + e.getMessage());
            }
            out.close();
        } else {
            byte[] body = ("no file " + name).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(404, body.length);
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    // ------------------------------------------------------------------ helpers

    /** the decrypted JSON body, or null after answering 400/405 */
    private JsonObject readPost(HttpExchange ex) throws IOException {
        requests++;
        if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) {
            plain(ex, 405, "POST encrypted JSON");
            return null;
        }
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
        try {
            return new JsonParser().parse(CryptoFacade.decrypt(body)).getAsJsonObject();
        } catch (Exception e) {
            log("promo: bad body (" + e + ")");
            plain(ex, 400, "body is not the SDK's encrypted JSON");
            return null;
        }
    }

    private void replyEncrypted(HttpExchange ex, JsonObject json) throws IOException {
        byte[] body;
        try {
            body = CryptoFacade.encrypt(gson.toJson(json)).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            plain(ex, 500, "encrypt failed: " + e);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static void plain(HttpExchange ex, int code, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(code, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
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

    static void log(String line) {
        if (!"false".equals(System.getProperty("changke.stub.log"))) {
            System.out.println("[stub] " + line);
        }
    }

    private static byte[] picture() throws IOException {
        BufferedImage img = new BufferedImage(60, 30, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                img.setRGB(x, y, 0x3F7FBF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /**
     * Starts the stand-in alone: java ... com.prinodor.changke.stub.PromoServer [port] and runs
     * until killed.
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("fenberix.promoPort", DEFAULT_PORT);
        final PromoServer server = new PromoServer(port).start();
        Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
            @Override
            public void run() {
                server.stop();
            }
        }));
        System.out.println("PromoServer (promotion stand-in) " + server.getBaseUrl());
        System.out.println("app setting: -Dfenberix.server=" + server.getBaseUrl());
        Thread.currentThread().join();
    }
}
