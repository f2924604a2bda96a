// Stand-in for the content server's series lookup by show code (the content api's favoriteShows endpoint, which the
// watchlist asks for the series a profile has favorited), which can't be had here. It answers a TypeCollection of
// the series in data/content/shows/all.json (one member a line) whose id is among the request's showCode list.
package localserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class FavoriteShowsRoute implements LocalServer.Route {

    @Override
    public boolean serve(HttpExchange exchange, String path, String body) throws IOException {
        if (!path.equals("/content/shows/favorites")) return false;
        List<String> codes = new ArrayList<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String parameter : query == null ? new String[0] : query.split("&")) {
            if (parameter.startsWith("showCode=")) {
                codes.addAll(Arrays.asList(URLDecoder.decode(parameter.substring(9), StandardCharsets.UTF_8).split(",")));
            }
        }
        List<String> members = new ArrayList<>();
        for (String line : Files.readAllLines(LocalServer.DATA.resolve("content/shows/all.json"))) {
            for (String code : codes) {
                if (line.contains("\"id\": \"" + code + "\"")) members.add(line.trim().replaceFirst(",$", ""));
            }
        }
        LocalServer.send(exchange, 200, "application/json", "{\"@type\":\"TypeCollection\",\"totalItems\":" + members.size()
                + ",\"member\":[" + String.join(",", members) + "]}");
        return true;
    }
}
