// Stand-in for the app's config server: answers each api/NAME with the JSON in DATA_DIR/NAME/KEY.json.
package server;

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

public class ConfigServer {
    public static HttpServer start(int port, Path dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/queryConfigByKey", exchange -> answer(exchange, dataDir, "queryConfigByKey", "key"));
        server.createContext("/api/getPolicy", exchange -> answer(exchange, dataDir, "getPolicy", "umengid"));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, Path dataDir, String api, String field) throws IOException {
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String key = form.startsWith(field + "=") ? URLDecoder.decode(form.substring(field.length() + 1), StandardCharsets.UTF_8) : "";
        Path file = dataDir.resolve(api).resolve(key + ".json");
        byte[] body = key.matches("[\\w.-]+") && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("ConfigServer on 127.0.0.1:" + args[0]);
    }
}
