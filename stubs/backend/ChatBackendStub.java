/*
 * Stand-in for the app's backend, which can't be had here: the chat relay (HttpUtil.chat), the
 * template API (MyApi through RetrofitClient) and the image endpoint (ImageGenerator), served by the
 * JDK's own HTTP server on 127.0.0.1. No AI model is behind it: every answer is built from the words
 * the user sent, and a missing or malformed request gets an HTTP error as a real server would give.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class ChatBackendStub {

    private static final String[] TEMPLATES = {"10000", "chat", "10001", "code", "10002", "writing",
            "10003", "homework", "20001", "song", "20002", "poem"};

    private final HttpServer server;
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();

    public ChatBackendStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/v1/chat", this::chat);
        server.createContext("/api/v1/image", this::image);
        server.createContext("/v1/conversation", this::conversation);
        server.createContext("/images/", this::imageFile);
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "backend-stub");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The app's settings (system properties) that point it at this server, name to value. */
    public Map<String, String> settings() {
        return Map.of("chat.relay.url", baseUrl() + "/api/v1/chat",
                "chat.api.baseUrl", baseUrl() + "/v1/",
                "chat.image.url", baseUrl() + "/api/v1/image");
    }

    public void stop() {
        server.stop(0);
    }

    /** The relay: an OpenAI-style chat-completion stream that restates the user's question. */
    private void chat(HttpExchange exchange) throws IOException {
        JsonObject body = readJson(exchange);
        JsonElement messages = body == null ? null : body.get("messages");
        JsonElement last = messages != null && messages.isJsonArray() && !messages.getAsJsonArray().isEmpty()
                ? messages.getAsJsonArray().get(messages.getAsJsonArray().size() - 1) : null;
        String question = last != null && last.isJsonObject() ? text(last.getAsJsonObject(), "content").trim() : "";
        if (question.isEmpty()) {
            send(exchange, 400, "{\"error\":\"no question in messages\"}");
            return;
        }
        String ts = exchange.getRequestHeaders().getFirst("ts");
        String agent = exchange.getRequestHeaders().getFirst("user-agent");
        if (!md5("SIGN_SALT_PLACEHOLDER" + ts + agent).equals(exchange.getRequestHeaders().getFirst("sign"))) {
            send(exchange, 401, "{\"error\":\"bad sign\"}");
            return;
        }
        String model = text(body, "model");
        String answer = "You asked: " + question + " (" + question.split("\\s+").length + " words)";
        exchange.getResponseHeaders().set("Content-Type", "text/event-stream");
        exchange.sendResponseHeaders(200, 0);
        try (OutputStream out = exchange.getResponseBody()) {
            event(out, chunk(model, "\n\n", null));
            for (String piece : answer.split("(?<= )")) {
                event(out, chunk(model, piece, null));
            }
            event(out, chunk(model, null, "stop"));
            out.write("data: [DONE]\n\n".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String chunk(String model, String content, String finishReason) {
        JsonObject delta = new JsonObject();
        if (content != null) {
            delta.addProperty("role", "assistant");
            delta.addProperty("content", content);
        }
        JsonObject choice = new JsonObject();
        choice.addProperty("index", 0);
        choice.add("delta", delta);
        choice.addProperty("finish_reason", finishReason);
        JsonArray choices = new JsonArray();
        choices.add(choice);
        JsonObject chunk = new JsonObject();
        chunk.addProperty("id", "chatcmpl-" + Integer.toHexString(model.hashCode()));
        chunk.addProperty("object", "chat.completion.chunk");
        chunk.addProperty("created", System.currentTimeMillis() / 1000);
        chunk.addProperty("model", model);
        chunk.add("choices", choices);
        return chunk.toString();
    }

    private static void event(OutputStream out, String json) throws IOException {
        out.write(("data: " + json + "\n\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    /** MyApi: one answer in ApiResponse form, written from the prompt's fields. */
    private void conversation(HttpExchange exchange) throws IOException {
        JsonObject body = readJson(exchange);
        JsonElement prompt = body == null ? null : body.get("prompt");
        if (prompt == null || !prompt.isJsonObject() || text(body, "reqId").isEmpty()) {
            send(exchange, 400, "{\"error\":\"prompt or reqId missing\"}");
            return;
        }
        String templateId = text(body, "templateId");
        String kind = null;
        for (int i = 0; i < TEMPLATES.length; i += 2) {
            if (TEMPLATES[i].equals(templateId)) kind = TEMPLATES[i + 1];
        }
        JsonObject reply = new JsonObject();
        if (kind == null) {
            reply.addProperty("code", 404);
            reply.addProperty("msg", "unknown templateId " + templateId);
            send(exchange, 200, reply.toString());
            return;
        }
        StringBuilder response = new StringBuilder(kind).append(" for: ").append(text(prompt.getAsJsonObject(), "describe"));
        for (Map.Entry<String, JsonElement> field : prompt.getAsJsonObject().entrySet()) {
            String value = field.getValue().isJsonPrimitive() ? field.getValue().getAsString() : "";
            if (!field.getKey().equals("describe") && !value.isEmpty()) {
                response.append("\n").append(field.getKey()).append(": ").append(value);
            }
        }
        String deviceId = String.valueOf(exchange.getRequestHeaders().getFirst("deviceId"));
        JsonObject data = new JsonObject();
        data.addProperty("conversationId", "conv-" + Integer.toHexString(deviceId.hashCode()));
        data.addProperty("messageId", text(body, "reqId"));
        data.addProperty("response", response.toString());
        reply.addProperty("code", 200);
        reply.add("data", data);
        reply.addProperty("msg", "success");
        send(exchange, 200, reply.toString());
    }

    /** Text to image: a PNG whose colour and size come from the prompt, served from this server. */
    private void image(HttpExchange exchange) throws IOException {
        JsonObject body = readJson(exchange);
        String prompt = body == null ? "" : text(body, "message").trim();
        if (prompt.isEmpty()) {
            send(exchange, 400, "{\"error\":\"message missing\"}");
            return;
        }
        int hash = prompt.hashCode();
        int size = 64 + Math.floorMod(hash, 193);
        BufferedImage picture = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                picture.setRGB(x, y, x + y < size ? hash & 0xFFFFFF : ~hash & 0xFFFFFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        String name = Integer.toHexString(hash) + ".png";
        images.put(name, png.toByteArray());
        send(exchange, 200, "{\"data\":[{\"url\":\"" + baseUrl() + "/images/" + name + "\"}]}");
    }

    private void imageFile(HttpExchange exchange) throws IOException {
        byte[] png = images.get(exchange.getRequestURI().getPath().substring("/images/".length()));
        if (png == null) {
            send(exchange, 404, "{\"error\":\"no such image\"}");
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(png);
        }
    }

    /** The POSTed JSON object, or null when the method, the body or its JSON is wrong. */
    private static JsonObject readJson(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            JsonElement json = JsonParser.parseString(body);
            return "POST".equals(exchange.getRequestMethod()) && json.isJsonObject() ? json.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String text(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : "";
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
