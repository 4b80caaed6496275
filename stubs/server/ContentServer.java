package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's content server, on this machine's loopback address at the port that the
 * app's settings name. It serves the sections and items of a data file, read again on each
 * request: GET /content, GET /status, POST /action (form: action, item, app; it records the action
 * for an item that exists) and GET /results/ITEM/APP (a page built from the item).
 */
public final class ContentServer {
    public static final int PORT = 8765;
    private final HttpServer server;
    private final Path data;
    private final Map<Integer, Integer> actions = new ConcurrentHashMap<>();

    public ContentServer(Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/content", exchange -> send(exchange, "application/json", content().toString()));
        server.createContext("/status", exchange -> send(exchange, "application/json", status()));
        server.createContext("/action", exchange -> send(exchange, "application/json", action(exchange)));
        server.createContext("/results/", exchange -> send(exchange, "text/html", results(exchange)));
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private JSONObject content() throws IOException {
        try {
            return new JSONObject(Files.readString(data));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private JSONObject findItem(int id) throws IOException {
        JSONArray sections = content().optJSONArray("sections");
        for (int i = 0; sections != null && i < sections.length(); i++) {
            JSONArray items = sections.optJSONObject(i).optJSONArray("items");
            for (int j = 0; items != null && j < items.length(); j++) {
                if (items.optJSONObject(j).optInt("id") == id) {
                    return items.optJSONObject(j);
                }
            }
        }
        return null;
    }

    private String status() throws IOException {
        JSONArray sections = content().optJSONArray("sections");
        int items = 0;
        for (int i = 0; sections != null && i < sections.length(); i++) {
            items += sections.optJSONObject(i).optJSONArray("items").length();
        }
        return answer(200, "Content is up to date: " + items + " items in "
                + (sections == null ? 0 : sections.length()) + " sections");
    }

    private String action(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) {
                form.put(parts[0], URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
            }
        }
        int id = parseId(form.getOrDefault("item", ""));
        JSONObject item = findItem(id);
        if (item == null) {
            return answer(404, "Unknown item " + form.get("item"));
        }
        int count = actions.merge(id, 1, Integer::sum);
        return answer(200, "Action " + form.get("action") + " recorded for " + item.optString("title")
                + " (" + count + " so far)");
    }

    private String results(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        JSONObject item = parts.length == 4 ? findItem(parseId(parts[2])) : null;
        if (item == null) {
            return "<html><body><p>No results for this item.</p></body></html>";
        }
        return "<html><body><h1>" + escape(item.optString("title")) + "</h1>"
                + "<p>Results for app " + escape(parts[3]) + ": "
                + actions.getOrDefault(parseId(parts[2]), 0) + " actions recorded.</p>"
                + "<p><a href=\"app://ask?value=attend&amp;question=Will%20you%20attend%3F\">Will you attend?</a></p>"
                + "<p id=\"answer\"></p><input type=\"file\">"
                + "<script>function onAppResult(value, result) {"
                + " document.getElementById('answer').textContent = value + ': ' + result; }</script>"
                + "</body></html>";
    }

    private static int parseId(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String answer(int code, String message) {
        try {
            return new JSONObject().put("response", code).put("message", message).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void send(HttpExchange exchange, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
