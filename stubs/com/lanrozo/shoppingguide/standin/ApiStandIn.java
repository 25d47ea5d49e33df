// Stands in for the app's API server (api.shopguide.example) and the web pages it links to.
package com.lanrozo.shoppingguide.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanrozo.shoppingguide.network.RequestSigner;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * In-process HTTP server on 127.0.0.1. GET / checks the sign, decodes the parameters and answers
 * {"status":1,"data":...} from the route named by "r"; GET /page/NAME?... answers a plain web page.
 * "{base}" in any answer becomes this server's base URL.
 */
public class ApiStandIn {

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Function<Map<String, String>, Object>> routes = new HashMap<>();
    private final Map<String, Function<Map<String, String>, String>> pages = new HashMap<>();
    private final Map<String, JsonObject> data = new HashMap<>();
    private HttpServer server;
    private volatile boolean fail;

    public ApiStandIn() {
        // One line per screen's route class.
        CategoryRoutes.register(this);
        GoodsRoutes.register(this);
        AppRoutes.register(this);
        PersonalRoutes.register(this);
        CollectRoutes.register(this);
        DdqRoutes.register(this);
        HomeRoutes.register(this);
        NineRoutes.register(this);
        SearchRoutes.register(this);
        RankRoutes.register(this);
        EditorRoutes.register(this);
    }

    public ApiStandIn start() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** While true, every answer is HTTP 500. */
    public void failAll(boolean fail) {
        this.fail = fail;
    }

    /** The answer's "data" for route r; a JsonObject holding "status" is sent as it is. */
    public void route(String r, Function<Map<String, String>, Object> answer) {
        routes.put(r, answer);
    }

    /** A web page at GET /page/NAME?... (parameters plain, no sign). */
    public void page(String name, Function<Map<String, String>, String> html) {
        pages.put(name, html);
    }

    /** The JSON file beside this class, loaded once and kept in memory so routes can change it. */
    public synchronized JsonObject data(String file) {
        return data.computeIfAbsent(file, f -> {
            try (Reader in = new InputStreamReader(ApiStandIn.class.getResourceAsStream(f), StandardCharsets.UTF_8)) {
                return gson.fromJson(in, JsonObject.class);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> params = query(ex.getRequestURI().getRawQuery());
            String path = ex.getRequestURI().getPath();
            if (fail) {
                send(ex, 500, "text/plain", "stand-in failure".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/page/img")) {
                send(ex, 200, "image/png", PNG);
            } else if (path.startsWith("/page/") && pages.containsKey(path.substring(6))) {
                send(ex, 200, "text/html; charset=utf-8", text(pages.get(path.substring(6)).apply(params)));
            } else if (path.equals("/")) {
                send(ex, 200, "application/json; charset=utf-8", text(gson.toJson(answer(params))));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private synchronized JsonElement answer(Map<String, String> params) {
        JsonObject out = new JsonObject();
        if (!RequestSigner.sign(params).equals(params.get("sign"))) {
            out.addProperty("status", 0);
            out.addProperty("msg", "bad sign");
            return out;
        }
        Map<String, String> decoded = new HashMap<>();
        for (Map.Entry<String, String> e : params.entrySet()) {
            decoded.put(e.getKey(), decode(e.getKey(), e.getValue()));
        }
        Function<Map<String, String>, Object> route = routes.get(decoded.get("r"));
        if (route == null) {
            out.addProperty("status", 0);
            out.addProperty("msg", "unknown route");
            return out;
        }
        JsonElement answer = gson.toJsonTree(route.apply(decoded));
        if (answer.isJsonObject() && answer.getAsJsonObject().has("status")) {
            return answer;
        }
        out.addProperty("status", 1);
        out.add("data", answer);
        return out;
    }

    private static String decode(String key, String value) {
        if (key.equals("time") || key.equals("sign")) {
            return value;
        }
        try {
            return new String(Base64.getUrlDecoder().decode(value), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return value;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    private byte[] text(String s) {
        return s.replace("{base}", baseUrl()).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
