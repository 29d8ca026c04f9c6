/*
 * Reads data.json once in the constructor, binds the JDK HttpServer to the given loopback port and
 * starts serving before returning. getPort reports the bound port, and stop(0) closes the server
 * without delay. Empty or absent form fields match every item. A page number below 1 or past the
 * end yields an empty list. Image requests use only the last path segment as the file name.
 */
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend, on 127.0.0.1 for the tests and the start command.
 * POST /apps.php?...&p=N with form fields type, catalog_id and sort (each optional) answers page N
 * of the items in stubs/server/data.json, PAGE_SIZE a page, as {"list":[{"id","image","content"}]}:
 * sort "new" newest (highest id) first, "top" most liked first, else in data order; past the last
 * page the list is empty. GET /images/<file> serves stubs/server/images/<file>.
 */
public class StubServer {

    public static final int PAGE_SIZE = 4;
    private static final Path HOME = Paths.get("stubs", "server");

    static class Item {
        String id;
        String type;
        String catalog_id;
        int likes;
        String image;
        String content;
    }

    static class Data {
        List<Item> items;
    }

    private final HttpServer server;
    private final List<Item> items;

    public StubServer(int port) throws IOException {
        String json = new String(Files.readAllBytes(HOME.resolve("data.json")), StandardCharsets.UTF_8);
        items = new Gson().fromJson(json, Data.class).items;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/apps.php", this::list);
        server.createContext("/images/", this::image);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void list(HttpExchange exchange) throws IOException {
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        Map<String, String> body = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        int page = Integer.parseInt(query.getOrDefault("p", "1"));
        List<Item> found = new ArrayList<>();
        for (Item item : items) {
            if (matches(body.get("type"), item.type) && matches(body.get("catalog_id"), item.catalog_id)) {
                found.add(item);
            }
        }
        if ("new".equals(body.get("sort"))) {
            found.sort(Comparator.comparingInt((Item item) -> Integer.parseInt(item.id)).reversed());
        } else if ("top".equals(body.get("sort"))) {
            found.sort(Comparator.comparingInt((Item item) -> item.likes).reversed());
        }
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            Map<String, String> entry = new LinkedHashMap<>();
            entry.put("id", found.get(i).id);
            entry.put("image", found.get(i).image);
            entry.put("content", found.get(i).content);
            list.add(entry);
        }
        Map<String, Object> reply = new HashMap<>();
        reply.put("list", list);
        send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static boolean matches(String wanted, String value) {
        return wanted == null || wanted.isEmpty() || wanted.equals(value);
    }

    private void image(HttpExchange exchange) throws IOException {
        String name = Paths.get(exchange.getRequestURI().getPath()).getFileName().toString();
        Path file = HOME.resolve("images").resolve(name);
        if (Files.isRegularFile(file)) {
            send(exchange, 200, "image/png", Files.readAllBytes(file));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> form(String text) {
        Map<String, String> map = new HashMap<>();
        if (text == null) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
