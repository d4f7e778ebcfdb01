package unnamed.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's config and push-token server, on loopback at a port chosen at start.
 * GET /config/CATEGORY/13 answers the config stored in stubs/config/CATEGORY.json (read from the
 * project folder), or {"status":false} when there is none. POST /token with the form params
 * app_id and device_token keeps the token and answers {"status":true}, or {"status":false} when
 * the token is empty. start() points the settings "api_splash" and "api_main" at it.
 */
public class ConfigServer {

    private static final Pattern CONFIG_PATH = Pattern.compile("/config/([^/]+)/13");

    private HttpServer server;
    private final Map<String, String> configs = new ConcurrentHashMap<>();
    private volatile String lastToken;

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/config/", this::serveConfig);
        server.createContext("/token", this::takeToken);
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("securekeys.api_splash", base + "/config/");
        System.setProperty("securekeys.api_main", base + "/token");
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Serves json for the category instead of its file.
     */
    public void put(String category, String json) {
        configs.put(category, json);
    }

    /**
     * The last device token posted, null before any.
     */
    public String lastToken() {
        return lastToken;
    }

    private void serveConfig(HttpExchange exchange) throws IOException {
        Matcher m = CONFIG_PATH.matcher(exchange.getRequestURI().getPath());
        if (!m.matches()) {
            answer(exchange, 404, "{\"status\":false}");
            return;
        }
        String json = configs.get(m.group(1));
        if (json == null) {
            File file = new File(System.getProperty("user.dir"), "stubs/config/" + m.group(1) + ".json");
            json = file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                    : "{\"status\":false}";
        }
        answer(exchange, 200, json);
    }

    private void takeToken(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String token = params.get("device_token");
        if (token == null || token.isEmpty()) {
            answer(exchange, 200, "{\"status\":false}");
            return;
        }
        lastToken = token;
        answer(exchange, 200, "{\"status\":true}");
    }

    private static void answer(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

}
