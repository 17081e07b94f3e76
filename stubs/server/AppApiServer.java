// Stand-in for the earbuds app's server (app.network.ApiClient / ApiService, setting
// audio_base_url; its web pages, setting web_base_url): the splash advert, banners, common problems,
// help videos and products of the data file stub-data.json, the firmware (OTA) info of a product and
// its files, the earbuds name check, the signed requests of app.network2.CompositeHelper, and the
// account paths, which it shares with the account server.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Serves on loopback the data file's lists, with their link fields resolved against the base URL
 * that start records; the newest firmware of a product, picked by a numeric dot-by-dot version
 * comparison; a device-name check against a byte limit and blocked words; HTML pages in English or
 * Chinese; and downloads under files/. It also answers signed requests whose HMAC-SHA1 sign
 * matches a registered app key and whose timestamp lies within 300 seconds of now. The account
 * paths are mounted from the shared account server.
 */
public final class AppApiServer {
    private final AccountServer accounts;
    private HttpServer server;
    private String base;

    public AppApiServer(AccountServer accounts) {
        this.accounts = accounts;
    }

    /** Starts the server on loopback and returns its base URL. */
    public String start() throws IOException {
        server = StubHttp.create();
        server.createContext("/index.php/home/index/", this::content);
        server.createContext("/index.php/home/device/", this::device);
        server.createContext("/index.php/home/web/", this::page);
        server.createContext("/home/index/", this::signed);
        server.createContext("/files/", StubHttp::file);
        accounts.mount(server);
        server.start();
        base = StubHttp.base(server);
        return base;
    }

    /** The lists of the data file, their links made absolute. */
    private void content(HttpExchange exchange) throws IOException {
        String action = exchange.getRequestURI().getPath().substring("/index.php/home/index/".length());
        JsonElement data;
        switch (action) {
            case "getAdList":
                data = list("ads", "image", "url");
                break;
            case "getBannerList":
                data = list("banners", "image", "url");
                break;
            case "getProblemList":
                data = wrap(list("problems", "questionPage"));
                break;
            case "getVideoList":
                data = wrap(list("videos", "image", "filePath"));
                break;
            case "getProductList":
                data = list("products", "image", "instructionsPage");
                break;
            default:
                StubHttp.send(exchange, 404, StubHttp.reply(404, "no such action " + action, null));
                return;
        }
        StubHttp.send(exchange, 200, StubHttp.reply(0, "success", data));
    }

    private JsonArray list(String name, String... links) {
        JsonArray list = new JsonArray();
        for (JsonElement element : StubHttp.data().getAsJsonArray(name)) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            for (String link : links) {
                if (item.has(link)) {
                    item.addProperty(link, StubHttp.url(base, item.get(link).getAsString()));
                }
            }
            list.add(item);
        }
        return list;
    }

    private static JsonObject wrap(JsonArray all) {
        JsonObject data = new JsonObject();
        data.add("allData", all);
        return data;
    }

    private void device(HttpExchange exchange) throws IOException {
        String action = exchange.getRequestURI().getPath().substring("/index.php/home/device/".length());
        Map<String, String> form = StubHttp.form(exchange);
        if (action.equals("getOtaInfo")) {
            StubHttp.send(exchange, 200, otaInfo(form.getOrDefault("pid", "")));
        } else if (action.equals("checkDeviceName")) {
            StubHttp.send(exchange, 200, checkName(form.getOrDefault("deviceName", "")));
        } else {
            StubHttp.send(exchange, 404, StubHttp.reply(404, "no such action " + action, null));
        }
    }

    /** The newest firmware of the data file for the product. */
    private JsonObject otaInfo(String pid) {
        JsonObject newest = null;
        for (JsonElement element : StubHttp.data().getAsJsonArray("firmware")) {
            JsonObject firmware = element.getAsJsonObject();
            if (firmware.get("pid").getAsString().equals(pid)
                    && (newest == null || compareVersions(firmware.get("firmwareVersion").getAsString(),
                    newest.get("firmwareVersion").getAsString()) > 0)) {
                newest = firmware;
            }
        }
        if (newest == null) {
            return StubHttp.reply(1, "no firmware for product " + pid, null);
        }
        JsonObject info = new JsonObject();
        info.addProperty("firmwareVersion", newest.get("firmwareVersion").getAsString());
        info.addProperty("firmwareUpdateDesc", newest.get("firmwareUpdateDesc").getAsString());
        JsonArray files = new JsonArray();
        for (JsonElement file : newest.getAsJsonArray("files")) {
            JsonObject entry = new JsonObject();
            entry.addProperty("url", StubHttp.url(base, file.getAsString()));
            files.add(entry);
        }
        info.add("firmwareList", files);
        return StubHttp.reply(0, "success", info);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    /** An earbuds name passes when it is not blank, fits the byte limit and holds no blocked word. */
    private static JsonObject checkName(String name) {
        JsonObject rule = StubHttp.data().getAsJsonObject("deviceName");
        if (name.trim().isEmpty()) {
            return StubHttp.reply(1, "the name is empty", new JsonObject());
        }
        int max = rule.get("maxBytes").getAsInt();
        if (name.getBytes(StandardCharsets.UTF_8).length > max) {
            return StubHttp.reply(2, "the name is longer than " + max + " bytes", new JsonObject());
        }
        for (JsonElement word : rule.getAsJsonArray("blocked")) {
            if (name.toLowerCase().contains(word.getAsString().toLowerCase())) {
                return StubHttp.reply(3, "the name holds a blocked word", new JsonObject());
            }
        }
        return StubHttp.reply(0, "success", new JsonObject());
    }

    /** The web pages: privacy, agreement, about and contact texts, and the pages of a problem or a product. */
    private void page(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/index.php/home/web/".length());
        Map<String, String> query = StubHttp.form(exchange);
        String title = null;
        String text = null;
        JsonObject pages = StubHttp.data().getAsJsonObject("pages");
        if (pages.has(name)) {
            JsonObject page = pages.getAsJsonObject(name).getAsJsonObject("zh".equals(query.get("lang")) ? "zh" : "en");
            title = page.get("title").getAsString();
            text = page.get("text").getAsString();
        } else if (name.equals("problem") || name.equals("product")) {
            int id = Integer.parseInt(query.getOrDefault("id", "-1"));
            JsonArray list = StubHttp.data().getAsJsonArray(name.equals("problem") ? "problems" : "products");
            if (id >= 0 && id < list.size()) {
                JsonObject item = list.get(id).getAsJsonObject();
                title = item.has("question") ? item.get("question").getAsString() : item.get("name").getAsString();
                text = item.has("answer") ? item.get("answer").getAsString() : item.get("instructions").getAsString();
            }
        }
        if (title == null) {
            StubHttp.send(exchange, 404, "text/html; charset=utf-8", "<h1>Not found</h1>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
                + escape(title) + "</h1><p>" + escape(text).replace("\n", "</p><p>") + "</p></body></html>";
        StubHttp.send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * The signed requests: the app id must be registered in the data file and the sign must be the
     * HMAC-SHA1 of "appId&timestamp&nonce&path" under that app's key; the answer holds the app's
     * "app" entries and the shared "static" entries.
     */
    private void signed(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> form = StubHttp.form(exchange);
        String appId = form.getOrDefault("appId", "");
        JsonObject app = null;
        for (JsonElement element : StubHttp.data().getAsJsonObject("signed").getAsJsonArray("apps")) {
            if (element.getAsJsonObject().get("appId").getAsString().equals(appId)) {
                app = element.getAsJsonObject();
            }
        }
        if (app == null) {
            StubHttp.send(exchange, 401, StubHttp.reply(401, "unknown app " + appId, null));
            return;
        }
        String expected = hmacSha1(appId + "&" + form.get("timestamp") + "&" + form.get("nonce") + "&" + path,
                app.get("appKey").getAsString());
        long age = Math.abs(System.currentTimeMillis() / 1000L - Long.parseLong(form.getOrDefault("timestamp", "0")));
        if (!expected.equals(form.get("sign")) || age > 300) {
            StubHttp.send(exchange, 401, StubHttp.reply(401, "bad signature", null));
            return;
        }
        JsonObject data = new JsonObject();
        data.add("app", app.getAsJsonArray("app"));
        data.add("static", StubHttp.data().getAsJsonObject("signed").getAsJsonArray("static"));
        StubHttp.send(exchange, 200, StubHttp.reply(0, "success", data));
    }

    private static String hmacSha1(String text, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
