// Stand-in for the content server's video lookup by id (the content api's video endpoint with ?id=, which a watch
// link asks for), which can't be had here. It answers the items list holding the video document of that id in
// data/content/videos, or an empty list for an id it does not hold.
package localserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

final class VideoRoute implements LocalServer.Route {

    @Override
    public boolean serve(HttpExchange exchange, String path, String body) throws IOException {
        if (!path.equals("/content/videos") || !"GET".equals(exchange.getRequestMethod())) return false;
        String id = "";
        String query = exchange.getRequestURI().getRawQuery();
        for (String parameter : query == null ? new String[0] : query.split("&")) {
            if (parameter.startsWith("id=")) id = URLDecoder.decode(parameter.substring(3), StandardCharsets.UTF_8);
        }
        Path video = LocalServer.DATA.resolve("content/videos").resolve(id + ".json");
        String member = id.isEmpty() || !Files.isRegularFile(video) ? "" : Files.readString(video);
        LocalServer.send(exchange, 200, "application/json", "{\"member\":[" + member + "]}");
        return true;
    }
}
