// Stand-in for the app's own server (not to be had here): a small HTTP server on this machine
// that answers the endpoints that com.hello.sandbox.Constant names. It checks each request's sign
// the way the app computes it and refuses a bad one; it keeps what it is sent. The config it
// serves is the file config.json of its data folder (an empty config when there is none).
package com.hello.sandbox.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppServer {
    public static final String APP_ID = "miheapp";
    public static final String APP_SECRET = "miheapp-secret";
    /** The secret requests are checked against; a test may set another to see the app refused. */
    public volatile String secret = APP_SECRET;

    private final HttpServer server;
    private final File dataDir;
    /** Every accepted request body or ad-click query, by path, in arrival order. */
    public final List<String> received = new CopyOnWriteArrayList<>();

    private AppServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        dataDir.mkdirs();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on 127.0.0.1:port that keeps its data in dataDir. */
    public static AppServer start(int port, File dataDir) throws IOException {
        return new AppServer(port, dataDir);
    }

    public void stop() {
        server.stop(0);
    }

    /** The app's versions the upgrade check answers from, newest last. */
    private final List<JSONObject> versions = new CopyOnWriteArrayList<>();

    /** Adds a released version; forceCode is the highest version code that must update. */
    public void addVersion(long code, String name, String url, String toast, int forceCode) throws JSONException {
        versions.add(new JSONObject().put("newVersionCode", code).put("newVersion", name).put("url", url)
                .put("toast", toast).put("extra", new JSONObject().put("force_update_version_code", String.valueOf(forceCode))));
    }

    /** Replaces the config that the server hands out. */
    public void setConfig(String configJson) throws IOException {
        Files.write(new File(dataDir, "config.json").toPath(), configJson.getBytes(StandardCharsets.UTF_8));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String answer;
        try {
            answer = answer(path, exchange.getRequestURI(), body);
        } catch (JSONException e) {
            answer = "{\"meta\":{\"code\":400,\"msg\":\"bad request\"}}";
        }
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String answer(String path, URI uri, String body) throws JSONException, IOException {
        if (path.startsWith("/api/ads/click/")) {
            received.add(path + "?" + uri.getRawQuery());
            return "{}";
        }
        JSONObject request = body.isEmpty() ? new JSONObject() : new JSONObject(body);
        switch (path) {
            case "/api/app/config": {
                long ts = request.getLong("timestamp");
                if (!signed(request, APP_ID + secret + request.optString("os") + ts + request.optString("version"))) {
                    return meta(401, "bad sign", null);
                }
                File config = new File(dataDir, "config.json");
                String data = config.isFile() ? new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8) : "{}";
                return meta(200, "ok", new JSONObject(data));
            }
            case "/api/ad/switch":
            case "/api/secret/status":
            case "/api/secret/update": {
                String id = request.getString("id");
                if (!signed(request, APP_ID + secret + id + request.getLong("timestamp"))) {
                    return meta(401, "bad sign", null);
                }
                received.add(path + " " + body);
                // Ads are on for a user unless they were switched off for that user (a file
                // ad-switch-off-<id> in the data folder).
                if (path.equals("/api/ad/switch")) {
                    return meta(200, "ok", new File(dataDir, "ad-switch-off-" + id).isFile() ? "no" : "yes");
                }
                // The password reset is granted once the user's support ticket is marked done (a
                // file secret-reset-<id> in the data folder); the update then reports success.
                boolean granted = new File(dataDir, "secret-reset-" + id).isFile();
                if (path.equals("/api/secret/status")) {
                    return meta(200, "ok", granted ? "needReset" : "normal");
                }
                return meta(200, "ok", granted ? "success" : "fail");
            }
            case "/api/market/deeplink": {
                String id = request.getString("id");
                if (!signed(request, APP_ID + secret + id + request.getLong("timestamp"))) {
                    return meta(401, "bad sign", null);
                }
                return meta(200, "ok", "mimarket://details?id=" + id);
            }
            case "/api/activation": {
                String seed = request.getString("app_type") + secret + request.getLong("event_time") + request.optString("uid");
                if (!signed(request, seed)) {
                    return new JSONObject().put("code", 401).toString();
                }
                received.add(path + " " + body);
                return new JSONObject().put("code", 0).toString();
            }
            case "/api/push/register": {
                if (!signed(request, APP_ID + secret + request.getString("guestId") + request.getLong("timestamp"))) {
                    return meta(401, "bad sign", null);
                }
                received.add(path + " " + body);
                return meta(200, "ok", null);
            }
            case "/api/app/upgrade": {
                if (!signed(request, APP_ID + secret + request.getInt("versionCode") + request.getLong("timestamp"))) {
                    return meta(401, "bad sign", null);
                }
                JSONObject newest = null;
                for (JSONObject version : versions) {
                    if (newest == null || version.getLong("newVersionCode") > newest.getLong("newVersionCode")) {
                        newest = version;
                    }
                }
                return meta(200, "ok", newest);
            }
            case "/api/feedback/survey": {
                String guestId = request.getString("id");
                String seed = APP_ID + secret + request.optString("discuss") + guestId + request.optString("grade")
                        + guestId + request.optString("language") + request.optString("selected") + request.getLong("timestamp");
                if (!signed(request, seed)) {
                    return meta(401, "bad sign", null);
                }
                received.add(path + " " + body);
                return meta(200, "ok", true);
            }
            default:
                return null;
        }
    }

    private static boolean signed(JSONObject request, String seed) {
        return sha256(seed).equals(request.optString("sign"));
    }

    private static String meta(int code, String msg, Object data) throws JSONException {
        JSONObject answer = new JSONObject().put("meta", new JSONObject().put("code", code).put("msg", msg));
        if (data != null) {
            answer.put("data", data);
        }
        return answer.toString();
    }

    static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
