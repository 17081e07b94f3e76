// Shared plumbing of the server stand-ins (not a vendor class): a loopback JDK HTTP server, form
// bodies, JSON replies, the app server's envelope and the data file stub-data.json with the files
// beside it in stubs/server/files/.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class StubHttp {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Where the data file and its files lie when they are not on the class path. */
    static final File DIR = new File(System.getProperty("stub_server_dir", "stubs/server"));

    private static JsonObject data;

    private StubHttp() {
    }

    /** A server on 127.0.0.1 at a free port, answering on daemon threads. */
    static HttpServer create() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stub-server");
            thread.setDaemon(true);
            return thread;
        }));
        return server;
    }

    static String base(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The data file, read once. */
    static synchronized JsonObject data() {
        if (data == null) {
            InputStream in = StubHttp.class.getResourceAsStream("stub-data.json");
            try {
                if (in == null) {
                    in = Files.newInputStream(new File(DIR, "stub-data.json").toPath());
                }
                try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    data = JsonParser.parseReader(reader).getAsJsonObject();
                }
            } catch (IOException e) {
                throw new IllegalStateException("stub-data.json unreadable", e);
            }
        }
        return data;
    }

    /** A URL of the data file: one without a scheme is a path on the server at base. */
    static String url(String base, String value) {
        return value == null || value.isEmpty() || value.contains("://") ? value : base + value;
    }

    /** The first n sentences of a text (ended by . ! ? or their CJK forms, or a line break). */
    static List<String> sentences(String text, int n) {
        List<String> sentences = new ArrayList<>();
        Matcher matcher = Pattern.compile("[^.!?。！？\\n]+[.!?。！？]*").matcher(text);
        while (matcher.find() && sentences.size() < n) {
            String sentence = matcher.group().trim();
            if (!sentence.isEmpty()) {
                sentences.add(sentence);
            }
        }
        return sentences;
    }

    /** Sentences joined as the text's language writes them. */
    static String join(List<String> sentences, String text) {
        return String.join(isChinese(text) ? "" : " ", sentences);
    }

    static boolean isChinese(String text) {
        return text.codePoints().anyMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN);
    }

    /** The fields of a url-encoded body and of the query. */
    static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), fields);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body(exchange), StandardCharsets.UTF_8), fields);
        }
        return fields;
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    static byte[] body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return in.readAllBytes();
        }
    }

    static <T> T json(HttpExchange exchange, Class<T> type) throws IOException {
        return GSON.fromJson(new String(body(exchange), StandardCharsets.UTF_8), type);
    }

    /** The app server's envelope: errorCode 0 is success. */
    static JsonObject reply(int errorCode, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errorCode", errorCode);
        reply.addProperty("message", message);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    static void send(HttpExchange exchange, int status, JsonElement json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        System.out.println("[stub server :" + exchange.getLocalAddress().getPort() + "] " + exchange.getRequestMethod() + " "
                + exchange.getRequestURI().getPath() + " -> " + status);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Serves files/NAME from the files beside the data file. */
    static void file(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().replaceFirst("^/files/", "");
        File file = new File(new File(DIR, "files"), name);
        InputStream in = StubHttp.class.getResourceAsStream("files/" + name);
        if (name.contains("..") || (in == null && !file.isFile())) {
            send(exchange, 404, "text/plain", ("no file " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] bytes;
        try (InputStream stream = in != null ? in : Files.newInputStream(file.toPath())) {
            bytes = stream.readAllBytes();
        }
        String type = URLConnection.guessContentTypeFromName(name);
        send(exchange, 200, type != null ? type : "application/octet-stream", bytes);
    }
}
