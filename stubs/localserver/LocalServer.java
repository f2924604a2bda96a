// Stand-in for the app's servers (config, content, identity, profile, purchase, playback), which can't be had here.
// One HTTP server on loopback. A request that one of its routes takes (the parts of the servers whose answer depends
// on the request: each reads it and keeps what it must in memory, as long as the server runs) is answered by that
// route; any other GET, POST or HEAD is answered with the file of the same path under its data folder
// (stubs/localserver/data), or 404. The string resources config_base_url and config_endpoint point the app at it.
// Start, from the project's root, after the build: java -cp target/classes localserver.LocalServer
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

public final class LocalServer {

    public static final int PORT = 8765;
    public static final Path DATA = Paths.get("stubs", "localserver", "data");

    /** A part of the servers that answers the requests it takes from what they say; false for one it does not take. */
    interface Route {
        boolean serve(HttpExchange exchange, String path, String body) throws IOException;
    }

    private final HttpServer server;
    private final Path root;
    /** Made anew for each server, so that each start begins with nothing kept. */
    private final List<Route> routes = List.of(new IdentityRoute(), new AuthRoute(),
            new LiveRoute(() -> LocalServer.this.root),
            new WatchRoute(() -> LocalServer.this.root), new BackplaneRoute(), new ProfileRoute(), new FavoriteShowsRoute(),
            new SearchRoute(this::root), new EpgRoute(), new VideoRoute(),
            new ConcurrencyRoute(),
            new YospaceRoute(this::root),
            new PreplayRoute(this::root));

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

    /** The data folder the server answers from. */
    Path root() {
        return root;
    }

    public void stop() {
        server.stop(0);
    }

    /** Sends text (JSON unless the type says otherwise) with the status. */
    static void send(HttpExchange exchange, int status, String contentType, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (Route route : routes) {
                if (route.serve(exchange, path, body)) return;
            }
            // The path is resolved inside root only; a path that leaves it is not found.
            Path file = root.resolve(path.substring(1)).normalize();
            String method = exchange.getRequestMethod();
            if (!"GET".equals(method) && !"POST".equals(method) && !"HEAD".equals(method)) {
                exchange.sendResponseHeaders(405, -1);
            } else if (!file.startsWith(root) || !Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] bytes = Files.readAllBytes(file);
                exchange.getResponseHeaders().set("Content-Type",
                        file.toString().endsWith(".json") ? "application/json" : "application/octet-stream");
                if ("HEAD".equals(method)) {
                    // the size a GET would send, and no body
                    exchange.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
                    exchange.sendResponseHeaders(200, -1);
                    return;
                }
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        }
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Paths.get(args[0]) : DATA, PORT);
        System.out.println("Serving " + (args.length > 0 ? args[0] : DATA) + " on http://127.0.0.1:" + PORT + "/");
    }
}
