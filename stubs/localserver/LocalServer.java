// Stand-in for the app's servers (config, content, identity, purchase, playback), which can't be had here.
// One HTTP server on loopback that answers a GET or a POST with the file of the same path under its data folder
// (stubs/localserver/data), or 404; a POST's body is not read. It holds no answers of its own. The string resources
// config_base_url and config_endpoint point the app at it. Start, from the project's root:
// java stubs/localserver/LocalServer.java
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class LocalServer {

    public static final int PORT = 8765;
    public static final Path DATA = Paths.get("stubs", "localserver", "data");

    private final HttpServer server;
    private final Path root;

    private LocalServer(HttpServer server, Path root) {
        this.server = server;
        this.root = root;
    }

    /**
     * Serves the files under root on 127.0.0.1:port until stop() is called.
     */
    public static LocalServer start(Path root, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        LocalServer localServer = new LocalServer(server, root.toAbsolutePath().normalize());
        server.createContext("/", localServer::serve);
        server.start();
        return localServer;
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try (exchange) {
            // The path is resolved inside root only; a path that leaves it is not found.
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            String method = exchange.getRequestMethod();
            if (!"GET".equals(method) && !"POST".equals(method) && !"HEAD".equals(method)) {
                exchange.sendResponseHeaders(405, -1);
            } else if (!file.startsWith(root) || !Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] body = Files.readAllBytes(file);
                exchange.getResponseHeaders().set("Content-Type",
                        file.toString().endsWith(".json") ? "application/json" : "application/octet-stream");
                if ("HEAD".equals(method)) {
                    // the size a GET would send, and no body
                    exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
                    exchange.sendResponseHeaders(200, -1);
                    return;
                }
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        }
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Paths.get(args[0]) : DATA, PORT);
        System.out.println("Serving " + (args.length > 0 ? args[0] : DATA) + " on http://127.0.0.1:" + PORT + "/");
    }
}
