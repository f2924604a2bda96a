// Stand-in for the download SDK maker's backplane (the Briridor licence server: device registration, sync, download
// permissions), which checks the app's keys and can't be had here. As a licence server's stand-in it refuses every
// request: 401, which the SDK reads as "unauthorised" (response code -3). It keeps nothing and grants nothing.
package localserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

final class BackplaneRoute implements LocalServer.Route {

    private static final String PREFIX = "/backplane/";

    @Override
    public boolean serve(HttpExchange exchange, String path, String body) throws IOException {
        if (!path.startsWith(PREFIX)) return false;
        exchange.sendResponseHeaders(401, -1);
        return true;
    }
}
