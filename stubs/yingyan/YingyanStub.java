/*
 * Stand-in for the Baidu Yingyan tracking service: its terminal (entity) API, JDK only. It keeps
 * the terminals in memory per service_id. The program reaches it as its HTTP proxy:
 *   java stubs/yingyan/YingyanStub.java 8089
 *   java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=8089 -jar target/edu-card.jar
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class YingyanStub {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** service_id -> entity_name -> the terminal's fields */
    private static final Map<String, Map<String, Map<String, String>>> SERVICES = new HashMap<>();

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/api/v3/entity/", YingyanStub::handle);
        server.start();
        System.out.println("Yingyan stand-in on 127.0.0.1:" + args[0]);
    }

    private static synchronized void handle(HttpExchange exchange) throws IOException {
        String query = "GET".equals(exchange.getRequestMethod()) ? exchange.getRequestURI().getRawQuery()
                : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] keyValue = pair.split("=", 2);
            params.put(keyValue[0], keyValue.length < 2 ? "" : URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
        }
        String path = exchange.getRequestURI().getPath();
        byte[] reply = answer(path.substring(path.lastIndexOf('/') + 1), params).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private static String answer(String action, Map<String, String> params) {
        // Any non-blank ak is accepted here, whereas the real service rejects an ak it does not
        // recognise.
        if (isBlank(params.get("ak")) || isBlank(params.get("service_id"))) {
            return status(2, "ak and service_id are required");
        }
        Map<String, Map<String, String>> entities = SERVICES.computeIfAbsent(params.get("service_id"), k -> new LinkedHashMap<>());
        if ("list".equals(action)) {
            return list(entities, params);
        }
        String name = params.get("entity_name");
        if (isBlank(name)) {
            return status(2, "entity_name is required");
        }
        Map<String, String> entity = entities.get(name);
        String now = LocalDateTime.now().format(TIME);
        switch (action) {
            case "add":
                if (entity != null) {
                    return status(3005, "entity " + name + " exists already");
                }
                // Only entity_name and entity_desc are kept; the real service also stores custom
                // columns defined for the service.
                entity = new LinkedHashMap<>();
                entity.put("entity_name", name);
                entity.put("entity_desc", params.getOrDefault("entity_desc", ""));
                entity.put("create_time", now);
                entity.put("modify_time", now);
                entities.put(name, entity);
                return status(0, "成功");
            case "update":
            case "delete":
                if (entity == null) {
                    return status(3003, "entity " + name + " does not exist");
                }
                if ("delete".equals(action)) {
                    entities.remove(name);
                } else {
                    entity.put("entity_desc", params.getOrDefault("entity_desc", entity.get("entity_desc")));
                    entity.put("modify_time", now);
                }
                return status(0, "成功");
            default:
                return status(1, "unknown action " + action);
        }
    }

    private static String list(Map<String, Map<String, String>> entities, Map<String, String> params) {
        List<Map<String, String>> found = new ArrayList<>(entities.values());
        String filter = params.get("filter");
        // Only the entity_names filter is applied, and other filter criteria that the real service
        // honours are ignored.
        if (!isBlank(filter) && filter.startsWith("entity_names:")) {
            List<String> names = Arrays.asList(filter.substring("entity_names:".length()).split(","));
            found.removeIf(entity -> !names.contains(entity.get("entity_name")));
        }
        int pageIndex = isBlank(params.get("page_index")) ? 1 : Integer.parseInt(params.get("page_index"));
        int pageSize = isBlank(params.get("page_size")) ? 100 : Integer.parseInt(params.get("page_size"));
        int from = Math.min(found.size(), Math.max(0, (pageIndex - 1) * pageSize));
        List<String> page = new ArrayList<>();
        for (Map<String, String> entity : found.subList(from, Math.min(found.size(), from + pageSize))) {
            List<String> fields = new ArrayList<>();
            // Entries hold only the stored fields, with no latest_location, which the real service
            // includes in list results.
            entity.forEach((key, value) -> fields.add(quote(key) + ":" + quote(value)));
            page.add("{" + String.join(",", fields) + "}");
        }
        return "{\"status\":0,\"message\":\"成功\",\"total\":" + found.size() + ",\"size\":" + page.size()
                + ",\"entities\":[" + String.join(",", page) + "]}";
    }

    private static String status(int status, String message) {
        return "{\"status\":" + status + ",\"message\":" + quote(message) + "}";
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static boolean isBlank(String text) {
        return text == null || text.isBlank();
    }
}
