// Stand-in for Azure OpenAI (app.remote.AzureGptClient / AzureGptService, setting gpt_base_url):
// chat completions of the gpt-4o-mini deployment and image generation of the dall-e-3 deployment.
// No model runs here: a request to summarise is answered with the text's first sentences, any other
// chat restates the last user message, and a drawing is a picture made from the prompt's words
// (one colour band per word), served from this server.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Answers chat and image requests with no model behind them. Each generated picture is kept in an
 * in-memory map for the server's life and served from /images/ on this same loopback server. Azure
 * instead returns URLs that point at its own storage and that expire.
 */
public final class AzureGptServer {
    private static final String SUMMARY_PREFIX = "To summarize the following:";

    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private HttpServer server;
    private String base;

    /** Starts the server on loopback and returns its base URL. */
    public String start() throws IOException {
        server = StubHttp.create();
        // The api-version query parameter, which Azure requires on these paths, is never checked
        // here. A deployment name other than these two gets no route.
        server.createContext("/openai/deployments/gpt-4o-mini/chat/completions", this::chat);
        server.createContext("/openai/deployments/dall-e-3/images/generations", this::draw);
        server.createContext("/images/", this::image);
        server.start();
        base = StubHttp.base(server);
        return base;
    }

    /** Azure answers 401 to a request without its api-key header. */
    private static boolean authorised(HttpExchange exchange) throws IOException {
        // Any value of the api-key header passes here, while Azure answers 401 to a key that is
        // not valid. An Authorization bearer token, which Azure also accepts, is refused here.
        if (exchange.getRequestHeaders().containsKey("api-key")) {
            return true;
        }
        JsonObject error = new JsonObject();
        error.addProperty("code", "401");
        error.addProperty("message", "Access denied due to missing api-key header.");
        JsonObject reply = new JsonObject();
        reply.add("error", error);
        StubHttp.send(exchange, 401, reply);
        return false;
    }

    private void chat(HttpExchange exchange) throws IOException {
        if (!authorised(exchange)) {
            return;
        }
        JsonObject request = StubHttp.json(exchange, JsonObject.class);
        JsonArray messages = request == null || !request.has("messages") ? new JsonArray() : request.getAsJsonArray("messages");
        String system = "";
        String question = null;
        int turns = 0;
        for (JsonElement element : messages) {
            JsonObject message = element.getAsJsonObject();
            String role = message.get("role").getAsString();
            String content = message.has("content") ? message.get("content").getAsString() : "";
            if (role.equals("system")) {
                system = content;
            } else if (role.equals("user")) {
                question = content;
                turns++;
            }
        }
        if (question == null) {
            JsonObject error = new JsonObject();
            error.addProperty("code", "400");
            error.addProperty("message", "messages holds no user message");
            JsonObject reply = new JsonObject();
            reply.add("error", error);
            StubHttp.send(exchange, 400, reply);
            return;
        }
        String answer;
        if (question.startsWith(SUMMARY_PREFIX) || system.toLowerCase().contains("summar")) {
            String text = question.startsWith(SUMMARY_PREFIX) ? question.substring(SUMMARY_PREFIX.length()) : question;
            answer = StubHttp.join(StubHttp.sentences(text, 2), text);
        } else if (StubHttp.isChinese(question)) {
            answer = "你问的是：“" + question.trim() + "”" + (turns > 1 ? "（本次对话的第" + turns + "个问题）" : "");
        } else {
            answer = "You asked: \"" + question.trim() + "\"" + (turns > 1 ? " (question " + turns + " of this conversation)" : "");
        }
        JsonObject message = new JsonObject();
        message.addProperty("role", "assistant");
        message.addProperty("content", answer);
        JsonObject choice = new JsonObject();
        choice.addProperty("index", 0);
        choice.add("message", message);
        choice.addProperty("finish_reason", "stop");
        JsonArray choices = new JsonArray();
        choices.add(choice);
        // The reply carries no model or usage field, although Azure's chat completions include
        // both.
        JsonObject reply = new JsonObject();
        reply.addProperty("id", "chatcmpl-" + UUID.randomUUID().toString().replace("-", ""));
        reply.addProperty("object", "chat.completion");
        reply.addProperty("created", System.currentTimeMillis() / 1000L);
        reply.add("choices", choices);
        StubHttp.send(exchange, 200, reply);
    }

    private void draw(HttpExchange exchange) throws IOException {
        if (!authorised(exchange)) {
            return;
        }
        JsonObject request = StubHttp.json(exchange, JsonObject.class);
        String prompt = request == null || !request.has("prompt") ? "" : request.get("prompt").getAsString().trim();
        if (prompt.isEmpty()) {
            JsonObject error = new JsonObject();
            error.addProperty("code", "400");
            error.addProperty("message", "prompt is required");
            JsonObject reply = new JsonObject();
            reply.add("error", error);
            StubHttp.send(exchange, 400, reply);
            return;
        }
        // Here any n of 1 or more makes that many pictures, and any WxH size is drawn. Azure's
        // dall-e-3 takes only an n of 1 and a few fixed sizes.
        int n = request.has("n") ? Math.max(1, request.get("n").getAsInt()) : 1;
        String[] size = (request.has("size") ? request.get("size").getAsString() : "1024x1024").split("x");
        int width = Integer.parseInt(size[0]);
        int height = Integer.parseInt(size[1]);
        JsonArray data = new JsonArray();
        for (int i = 0; i < n; i++) {
            String name = UUID.randomUUID().toString().replace("-", "") + ".png";
            images.put(name, picture(prompt, i, width, height));
            JsonObject item = new JsonObject();
            item.addProperty("url", base + "images/" + name);
            // The prompt comes back unchanged, while dall-e-3 returns a prompt it has rewritten
            // itself.
            item.addProperty("revised_prompt", prompt);
            data.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("created", System.currentTimeMillis() / 1000L);
        reply.add("data", data);
        StubHttp.send(exchange, 200, reply);
    }

    /**
     * One vertical band per word of the prompt, coloured by the word, shaded from top to bottom; the
     * SparkChain LLM stand-in draws with it too.
     */
    public static byte[] picture(String prompt, int variant, int width, int height) throws IOException {
        String[] words = prompt.split("\\s+");
        if (words.length == 1 && StubHttp.isChinese(prompt)) {
            words = prompt.split("");
        }
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            int rgb = (words[x * words.length / width] + variant).hashCode() & 0xFFFFFF;
            for (int y = 0; y < height; y++) {
                int shade = 128 + 127 * (height - y) / height;
                int r = ((rgb >> 16) & 0xFF) * shade / 255;
                int g = ((rgb >> 8) & 0xFF) * shade / 255;
                int b = (rgb & 0xFF) * shade / 255;
                image.setRGB(x, y, (r << 16) | (g << 8) | b);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private void image(HttpExchange exchange) throws IOException {
        byte[] bytes = images.get(exchange.getRequestURI().getPath().substring("/images/".length()));
        if (bytes == null) {
            StubHttp.send(exchange, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
        } else {
            StubHttp.send(exchange, 200, "image/png", bytes);
        }
    }
}
