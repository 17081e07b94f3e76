// Stand-in for iFlytek's text summary service (app.remote.IflyAiSolClient / IflyAiSolService,
// setting ifly_ai_sol_base_url): an asynchronous summary task per text and the query of its result.
// No model runs here: the summary is the text's first sentences and the highlights its longest
// sentences, ready once the estimated cost (in ms) has passed. The signed headers are checked
// against the access secret setting where one is set.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps each submitted task in memory for the server's life and finishes it by the clock alone: a
 * query before readyAt reports RUNNING, and one after reports DONE with the summary and highlights
 * worked out at submission.
 */
public final class IflySummaryServer {
    static final String SUCCESS = "000000";
    /** taskStatus of a finished task; a running one reports RUNNING. */
    static final int DONE = 0;
    static final int RUNNING = 1;

    /** One summary task. */
    static final class Task {
        final long readyAt;
        final String summary;
        final List<String> highlights;

        Task(long readyAt, String summary, List<String> highlights) {
            this.readyAt = readyAt;
            this.summary = summary;
            this.highlights = highlights;
        }
    }

    private final Map<String, Task> tasks = new ConcurrentHashMap<>();
    private HttpServer server;

    /** Starts the server on loopback and returns its base URL. */
    public String start() throws IOException {
        server = StubHttp.create();
        server.createContext("/ckm/v1/text_summary/async", this::submit);
        server.createContext("/ckm/v1/result/query", this::query);
        server.start();
        return StubHttp.base(server);
    }

    private static JsonObject reply(String code, String desc, JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("desc", desc);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    /** Checks the headers appId, accessKeyId, utc, uuid and signature. */
    private static String refusal(HttpExchange exchange) {
        TreeMap<String, String> params = new TreeMap<>();
        for (String name : new String[]{"appId", "accessKeyId", "utc", "uuid"}) {
            String value = exchange.getRequestHeaders().getFirst(name);
            if (value == null) {
                return "missing header " + name;
            }
            params.put(name, value);
        }
        String signature = exchange.getRequestHeaders().getFirst("signature");
        List<String> secrets = new ArrayList<>();
        for (String setting : new String[]{"ifly_ai_sol_access_secret", "ifly_ai_sol_access_secret_oversea"}) {
            String secret = System.getProperty(setting, "");
            if (!secret.isEmpty()) {
                secrets.add(secret);
            }
        }
        if (secrets.isEmpty()) {
            // no secret is set, so no signature can be checked
            return null;
        }
        for (String secret : secrets) {
            if (sign(secret, params).equals(signature)) {
                return null;
            }
        }
        return "signature does not match";
    }

    private static String sign(String secret, TreeMap<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (!entry.getValue().isEmpty()) {
                text.append(text.length() == 0 ? "" : "&").append(entry.getKey()).append('=')
                        .append(URLEncoder.encode(entry.getValue(), StandardCharsets.UTF_8));
            }
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private void submit(HttpExchange exchange) throws IOException {
        String refusal = refusal(exchange);
        JsonObject request = StubHttp.json(exchange, JsonObject.class);
        if (refusal != null) {
            StubHttp.send(exchange, 200, reply("100001", refusal, null));
            return;
        }
        String text = request == null || !request.has("text") ? "" : request.get("text").getAsString().trim();
        if (text.isEmpty()) {
            StubHttp.send(exchange, 200, reply("100002", "text is empty", null));
            return;
        }
        long cost = Math.min(8000L, 1000L + 2L * text.length());
        List<String> highlights = StubHttp.sentences(text, Integer.MAX_VALUE);
        highlights.sort(Comparator.comparingInt(String::length).reversed());
        String taskId = UUID.randomUUID().toString().replace("-", "");
        tasks.put(taskId, new Task(System.currentTimeMillis() + cost,
                StubHttp.join(StubHttp.sentences(text, 3), text),
                new ArrayList<>(highlights.subList(0, Math.min(3, highlights.size())))));
        JsonObject data = new JsonObject();
        data.addProperty("taskId", taskId);
        data.addProperty("estimatedCost", String.valueOf(cost));
        StubHttp.send(exchange, 200, reply(SUCCESS, "success", data));
    }

    private void query(HttpExchange exchange) throws IOException {
        String refusal = refusal(exchange);
        JsonObject request = StubHttp.json(exchange, JsonObject.class);
        if (refusal != null) {
            StubHttp.send(exchange, 200, reply("100001", refusal, null));
            return;
        }
        Task task = request == null || !request.has("taskId") ? null : tasks.get(request.get("taskId").getAsString());
        if (task == null) {
            StubHttp.send(exchange, 200, reply("100003", "no such task", null));
            return;
        }
        JsonObject data = new JsonObject();
        if (System.currentTimeMillis() < task.readyAt) {
            data.addProperty("taskStatus", RUNNING);
        } else {
            JsonObject info = new JsonObject();
            info.addProperty("summary", task.summary);
            JsonArray highlights = new JsonArray();
            task.highlights.forEach(highlights::add);
            info.add("highlights", highlights);
            data.addProperty("taskStatus", DONE);
            data.add("textSummaryInfo", info);
        }
        StubHttp.send(exchange, 200, reply(SUCCESS, "success", data));
    }
}
